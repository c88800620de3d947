/*
 * Rewrites compiled classes in place so that their references to old support-library types name
 * the androidx or material types instead. main walks each directory argument, skips any class file
 * whose raw bytes never contain "android/support/", and sends the rest through ASM's ClassReader,
 * a ClassRemapper and a ClassWriter. The Remapper hands every internal name to rename. rename
 * answers from MAP and throws on a support name MAP lacks; main does not catch that, so the run
 * stops there and files already written stay rewritten.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What the Android build's jetifier does for a library still built against the old support
 * library: rewrites the android.support class references of the given classes to their androidx
 * names. The build runs it over the SmartRefreshLayout classes (io.github.scwang90 2.0.5, the
 * version Maven serves, is a support-library build) after they are unpacked into target/classes.
 * usage: java -cp asm.jar:asm-commons.jar Jetify.java DIR...   (every .class under each DIR)
 */
public class Jetify {

    /**
     * Keys are internal-name prefixes: a key ending in "/" moves a whole package, and any other
     * key moves one class and its nested classes. Entries are tried in insertion order and the
     * first match wins.
     */
    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        MAP.put("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/view/animation/FastOutSlowInInterpolator",
                "androidx/interpolator/view/animation/FastOutSlowInInterpolator");
        MAP.put("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper");
        MAP.put("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild");
        MAP.put("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper");
        MAP.put("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent");
        MAP.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
        MAP.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    static String rename(String name) {
        if (name == null || !name.startsWith("android/support/")) {
            return name;
        }
        // Example: "android/support/v7/widget/RecyclerView$ViewHolder" is not equal to the
        // RecyclerView key but starts with it plus "$", so it becomes
        // "androidx/recyclerview/widget/RecyclerView$ViewHolder".
        // "android/support/annotation/NonNull" keeps its tail after the package key and becomes
        // "androidx/annotation/NonNull".
        for (Map.Entry<String, String> e : MAP.entrySet()) {
            String from = e.getKey();
            // Requiring an exact match or a "$" right after the key keeps the Fragment key from
            // matching "FragmentManager".
            if (from.endsWith("/") ? name.startsWith(from)
                    : name.equals(from) || name.startsWith(from + "$")) {
                return e.getValue() + name.substring(from.length());
            }
        }
        throw new IllegalStateException("no androidx name for " + name);
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return rename(internalName);
            }
        };
        int changed = 0;
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                byte[] in = Files.readAllBytes(p);
                // ISO-8859-1 turns each byte into one char, so any bytes decode and the ASCII
                // prefix is found exactly as the constant pool stores it; classes without the
                // prefix are left byte for byte as they were.
                if (!new String(in, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                    continue;
                }
                // Flags 0 recompute no frames or maximums, since that would need the class
                // hierarchy; the remapper renames the types inside the visited frames, and
                // renaming changes no stack sizes.
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(in).accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
                changed++;
            }
        }
        System.out.println("jetify: " + changed + " classes rewritten");
    }
}
