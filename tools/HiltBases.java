import java.io.IOException;
import java.nio.file.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * For the whole-tree check only (kapt off): writes a plain abstract Hilt_X for each long-form entry
 * point `@AndroidEntryPoint(Base::class) class X : Hilt_X...` / `@HiltAndroidApp(Base::class)` that
 * has no checked-in Hilt_X, so that X's own errors show. The real build uses what kapt writes.
 * Usage: java HiltBases.java SRC_DIR OUT_DIR
 */
public class HiltBases {
    static final Pattern ENTRY = Pattern.compile(
        "@(?:AndroidEntryPoint|HiltAndroidApp)\\((\\w+(?:<[^>]*>)?)::class\\)\\s*(?:open\\s+|abstract\\s+)?class\\s+(\\w+)(<[^>]*>)?\\s*:\\s*Hilt_\\2(<[^>]*>)?(\\([^)]*\\))?");
    static final Pattern PKG = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
    /** The Java form: `@HiltAndroidApp(Base.class) public class X extends Hilt_X`. */
    static final Pattern JAVA_ENTRY = Pattern.compile(
        "@(?:AndroidEntryPoint|HiltAndroidApp)\\((\\w+)\\.class\\)\\s*(?:public\\s+)?(?:abstract\\s+)?class\\s+(\\w+)\\s+extends\\s+Hilt_\\2\\b");

    public static void main(String[] args) throws IOException {
        Path src = Path.of(args[0]), out = Path.of(args[1]);
        // entry points (simple names): their Hilt_ bases declare inject(), which a subclass's overrides
        java.util.Set<String> entryPoints = new java.util.HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".kt")).collect(Collectors.toList())) {
                Matcher m = ENTRY.matcher(Files.readString(f));
                while (m.find()) entryPoints.add(m.group(2));
            }
        }
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                String s = Files.readString(f);
                Matcher m = JAVA_ENTRY.matcher(s);
                while (m.find()) {
                    String base = m.group(1), x = m.group(2);
                    // Only the source file's own directory is checked for an existing Hilt_X.java.
                    if (Files.exists(f.resolveSibling("Hilt_" + x + ".java"))) continue;
                    Matcher pm = PKG.matcher(s);
                    // With no package line the package is empty, so the file goes straight under
                    // OUT_DIR with no package header.
                    String pkg = pm.find() ? pm.group(1) : "";
                    StringBuilder b = new StringBuilder("// whole-tree check only: stands for what kapt writes\n");
                    if (!pkg.isEmpty()) b.append("package ").append(pkg).append("\n\n");
                    // Imports are copied with their semicolons removed so they read as Kotlin, and
                    // static imports are dropped.
                    s.lines().filter(l -> l.startsWith("import ") && !l.startsWith("import static "))
                        .forEach(l -> b.append(l.replace(";", "")).append('\n'));
                    // The Java form always gets a plain, non-generic base with no inject() member.
                    b.append("abstract class Hilt_").append(x).append(" : ").append(base).append("()\n");
                    Path o = out.resolve(pkg.replace('.', '/')).resolve("Hilt_" + x + ".kt");
                    Files.createDirectories(o.getParent());
                    Files.writeString(o, b.toString());
                }
            }
        }
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".kt")).collect(Collectors.toList())) {
                String s = Files.readString(f);
                Matcher m = ENTRY.matcher(s);
                while (m.find()) {
                    String base = m.group(1), x = m.group(2), typeParams = m.group(3), args2 = m.group(5);
                    if (Files.exists(f.resolveSibling("Hilt_" + x + ".java"))) continue;
                    Matcher pm = PKG.matcher(s);
                    String pkg = pm.find() ? pm.group(1) : "";
                    StringBuilder b = new StringBuilder("// whole-tree check only: stands for what kapt writes\n");
                    if (!pkg.isEmpty()) b.append("package ").append(pkg).append("\n\n");
                    s.lines().filter(l -> l.startsWith("import ")).forEach(l -> b.append(l).append('\n'));
                    // If the base, after its type arguments are cut off (BaseActivity<X> becomes
                    // BaseActivity), is itself an entry point, its own generated Hilt_ base
                    // already declares an open inject(). So this one overrides it; otherwise it
                    // declares a protected open inject().
                    String inject = entryPoints.contains(base.replaceAll("<.*", ""))
                        ? " {\n    override fun inject() {}\n}\n" : " {\n    protected open fun inject() {}\n}\n";
                    // A class is treated as generic when it declares type parameters, or when
                    // Hilt_X has type arguments and a non-empty argument list. For example, ":
                    // Hilt_X<FooBinding>(FooBinding::inflate)" counts, while ":
                    // Hilt_X<FooBinding>()" does not. A generic base takes an inflate function and
                    // passes it to Base<VB>.
                    boolean generic = typeParams != null || (m.group(4) != null && args2 != null && !args2.equals("()"));
                    if (generic) {
                        b.append("import android.view.LayoutInflater\nimport androidx.viewbinding.ViewBinding\n")
                         .append("abstract class Hilt_").append(x).append("<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : ")
                         .append(base.replaceAll("<.*", "")).append("<VB>(inflate)").append(inject);
                    } else {
                        b.append("abstract class Hilt_").append(x).append(" : ").append(base).append("()").append(inject);
                    }
                    // The output path depends only on the package and name, so a later match for
                    // the same class overwrites any earlier file.
                    Path o = out.resolve(pkg.replace('.', '/')).resolve("Hilt_" + x + ".kt");
                    Files.createDirectories(o.getParent());
                    Files.writeString(o, b.toString());
                }
            }
        }
    }
}
