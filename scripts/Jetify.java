/*
 * Rewrites compiled classes in place. main collects the .class files under each directory
 * argument, and rewrite copies each file's header and constant pool entry by entry, passing every
 * UTF-8 entry through the MAP replacements, then appends the rest of the file unchanged. Entries
 * keep their count, order and indexes, so everything after the pool still points at the right
 * constants. Only files whose strings actually changed are written back.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step (run by android-prepare.sh): the served SmartRefreshLayout and JiaoZiVideoPlayer AARs
 * were compiled against the old support library, which the app does not have. Like the Android
 * Gradle plugin's Jetifier, this rewrites their class references to the AndroidX classes the build
 * has, in the constant pool of each .class file under the given folders.
 */
public class Jetify {
    /**
     * Pairs are applied in array order with String.replace, which swaps every occurrence anywhere
     * in a string, so a specific class must come before its package prefix:
     * "Landroid/support/v4/view/ViewPager;" becomes "Landroidx/viewpager/widget/ViewPager;" before
     * the v4/view rule could send it to androidx/core/view.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/app/", "androidx/appcompat/app/"},
        {"android/support/v7/view/", "androidx/appcompat/view/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] dirs) throws IOException {
        for (String dir : dirs) {
            // Arguments that are not existing directories are skipped without an error.
            if (!Files.isDirectory(Paths.get(dir))) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path f : files) rewrite(f);
        }
    }

    static void rewrite(Path file) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file)));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // Magic number, then the minor and major version, copied unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The count is one more than the number of pool slots because indexes start at 1, which is
        // why i starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the same two-byte length plus modified UTF-8 layout
                    // as a CONSTANT_Utf8 entry, so the length is recomputed for the new text.
                    String s = in.readUTF(), t = s;
                    for (String[] m : MAP) t = t.replace(m[0], m[1]);
                    changed |= !t.equals(s);
                    out.writeUTF(t);
                    break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and Double entries take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // An unknown tag aborts the whole run, and files already rewritten stay rewritten.
                default: throw new IOException(file + ": constant pool tag " + tag);
            }
        }
        if (!changed) return;
        // This byte-for-byte copy is only valid because no pool index moved.
        in.transferTo(out);
        out.flush();
        Files.write(file, buf.toByteArray());
    }
}
