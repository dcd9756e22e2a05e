/* Stand-in for Luban (top.zibin.luban, the PictureSelector fork), which no registry serves: says which paths are compressed. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
