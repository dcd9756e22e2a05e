// Run by android-res.sh (java source launch, ASM on the class path): does for AAR classes built on the support
// library what an Android build's jetifier does, so that they link against this androidx build.
// Usage: java -cp 'asm.jar:asm-commons.jar' Jetify.java CLASS_FILE... (each rewritten in place)
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

public class Jetify {
    public static void main(String[] files) throws Exception {
        SimpleRemapper androidx = new SimpleRemapper(Opcodes.ASM9, Map.of(
                "android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity",
                "android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar",
                "android/support/v7/view/ContextThemeWrapper", "androidx/appcompat/view/ContextThemeWrapper"));
        for (String file : files) {
            Path path = Path.of(file);
            ClassWriter out = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(path)).accept(new ClassRemapper(out, androidx), 0);
            Files.write(path, out.toByteArray());
        }
    }
}
