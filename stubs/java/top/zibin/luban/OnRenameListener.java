/* Stand-in for Luban (top.zibin.luban, the PictureSelector fork), which no registry serves: names the compressed copy of a file. */
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
