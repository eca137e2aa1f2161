import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the AARs that Maven resolved into what plain Maven can compile and Robolectric can run, with
 * Debian's aapt (v1). Run from the pom in generate-sources as a single-file Java program:
 *
 *   java build/AndroidPrepare.java <basedir> <buildDir> <android-all.jar>
 *
 *  1. unzips target/aar-files/*.aar into target/aars/NAME/ and their classes.jar (+ libs/*.jar) into
 *     target/classes; target/test-aar-files/*.aar (Robolectric's androidx.test AARs) into target/test-classes
 *  2. rewrites the few aapt2-only spellings in the AARs' res/ that aapt v1 rejects, and takes out
 *     framework attrs newer than Debian's framework-res.apk (API 29) from declare-styleables
 *  3. runs aapt: the app's R.java -> target/generated-sources/r, and the compiled resource package
 *     target/aapt/resources.ap_ that Robolectric loads (binary resources)
 *  4. puts the taken-out framework attrs back into the generated R.styleable arrays, with their ids read
 *     from android-all's android.R$attr, so library code finds e.g. R.styleable.ColorStateListItem_android_lStar
 *  5. writes an R class for every library package from its R.txt, with the app R's final values
 */
public class AndroidPrepare {
    /**
     * Overridable with -Dframework=PATH; the default is where the android-framework-res package
     * installs the file.
     */
    static final String FRAMEWORK = System.getProperty("framework", "/usr/share/android-framework-res/framework-res.apk");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]), androidAll = Paths.get(args[2]);
        // Checked first, so a missing package fails with the install hint instead of a later aapt
        // error.
        if (!Files.isRegularFile(Paths.get(FRAMEWORK))) die(FRAMEWORK + " missing: apt-get install -y aapt android-framework-res");

        List<Path> aars = explode(target.resolve("aar-files"), target.resolve("aars"), target.resolve("classes"));
        explode(target.resolve("test-aar-files"), target.resolve("test-aars"), target.resolve("test-classes"));

        // Loaded lazily: the aapt dump runs only when some AAR has no .aapt1-compat record yet, so
        // repeat builds skip it.
        Set<String> known = null;
        Map<String, Set<String>> stripped = new TreeMap<>();  // styleable -> framework attrs taken out
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "--min-sdk-version", "21", "--target-sdk-version", "34",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));   // first -S wins: the app's own resources
        Map<String, List<Path>> rTxts = new TreeMap<>();   // library package -> its AARs' R.txt (symbols its classes use)
        String appPackage = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
        for (Path aar : aars) {
            Path rTxt = aar.resolve("R.txt");
            // An empty or missing R.txt means the library declares no symbols, so no R class is
            // written for it.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
                // An AAR in the app's own package would have its R.java written over the app's
                // R.java by libraryRs, so it is left out.
                if (!pkg.equals(appPackage)) rTxts.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rTxt);
            }
            Path res = aar.resolve("res");
            if (!Files.isDirectory(res)) continue;
            // compat() rewrites res/ in place, so a second pass would find nothing to take out.
            // The list from the first pass must therefore be kept. explode() deletes the whole
            // directory when the AAR changes, and that forces a fresh pass.
            Path done = aar.resolve(".aapt1-compat");   // what compat() took out, kept for later builds
            if (!Files.exists(done)) {
                if (known == null) known = frameworkAttrs();
                Map<String, Set<String>> mine = new TreeMap<>();
                compat(res, known, mine);
                List<String> lines = new ArrayList<>();
                mine.forEach((k, v) -> v.forEach(a -> lines.add(k + " " + a)));
                // Written even when empty, because the file's existence alone marks this AAR as
                // done.
                Files.write(done, lines);
            }
            for (String line : Files.readAllLines(done)) {
                // One "styleable attr" pair per line. Neither part can hold a space: styleable
                // dots become underscores and attr names are \w+.
                String[] kv = line.split(" ");
                stripped.computeIfAbsent(kv[0], k -> new TreeSet<>()).add(kv[1]);
            }
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Path rDir = target.resolve("generated-sources/r");
        // Cleared so R classes of libraries no longer resolved do not linger and get compiled.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(target.resolve("aapt"));
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", rDir.toString(), "-F", target.resolve("aapt/resources.ap_").toString()));
        System.out.println("[android-prepare] " + String.join(" ", cmd));
        // inheritIO sends aapt's own messages to the Maven log.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) die("aapt failed (" + rc + ")");

        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // Must run before libraryRs, because library R classes copy the array literals from the
        // app R.java and so pick up the restored ids.
        if (!stripped.isEmpty()) restoreStyleables(appR, stripped, androidAll);
        libraryRs(appR, rDir, rTxts);
        System.out.println("[android-prepare] " + aars.size() + " AARs, R classes for " + rTxts.size()
                + " library packages, framework attrs re-added: " + stripped);
    }

    /** Unzips each AAR once into to/NAME and its jars into classes; returns the AAR directories. */
    static List<Path> explode(Path from, Path to, Path classes) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(from)) return out;
        List<Path> files;
        // Sorted so the -S order and the overwrite order of same-named classes are the same on
        // every run.
        try (Stream<Path> s = Files.list(from)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = to.resolve(name), stamp = dir.resolve(".unpacked");
            // Unpacked again when the stamp is older than the AAR. Deleting the directory also
            // drops its .aapt1-compat record.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir, e -> e.equals("AndroidManifest.xml") || e.equals("classes.jar") || e.equals("R.txt")
                        || e.startsWith("res/") || (e.startsWith("libs/") && e.endsWith(".jar")));
                // The stamp is created last, so an interrupted unzip leaves no stamp and is redone
                // next time.
                Files.createFile(stamp);
            }
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.sorted().forEach(jars::add); }
            // Jars are merged into classes on every run, with later jars overwriting same-named
            // entries. Manifests, module descriptors and versioned classes are left out, so only
            // the base classes land there.
            for (Path jar : jars)
                unzip(jar, classes, e -> !e.startsWith("META-INF/MANIFEST") && !e.equals("module-info.class")
                        && !e.startsWith("META-INF/versions/"));
            out.add(dir);
        }
        return out;
    }

    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path p = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as "../x", is rejected instead
                // of written.
                if (!p.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                Files.createDirectories(p.getParent());
                // Copies only the current entry; the stream stops at the entry's end.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Names of the attrs that Debian's framework-res.apk (API 29) defines. */
    static Set<String> frameworkAttrs() throws Exception {
        // stderr is merged into stdout so the one reader drains both and aapt cannot block on a
        // full pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        // Matches lines of the form "spec resource 0x... android:attr/NAME:". The one Matcher is
        // reset for each line.
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+):").matcher("");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) if (m.reset(line).find()) attrs.add(m.group(1));
        }
        // Fewer than 1000 names means the dump was not parsed. Using that set would strip nearly
        // every framework attr.
        if (p.waitFor() != 0 || attrs.size() < 1000) die("could not list the attrs of " + FRAMEWORK);
        return attrs;
    }

    /**
     * Non-greedy with DOTALL, so each body ends at its own closing tag. Group 2 is the name, group
     * 3 the body.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Only bare self-closing refs qualify; a ref with other attributes or children is kept.
     * Trailing whitespace is eaten so a removal leaves no blank line.
     */
    static final Pattern FRAMEWORK_ATTR_REF = Pattern.compile("<attr\\s+name=\"android:(\\w+)\"\\s*/>\\s*");

    /** aapt2 accepts these, aapt v1 does not: rewrite them in place (the AAR copies under target/ only). */
    static void compat(Path res, Set<String> known, Map<String, Set<String>> stripped) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : xmls) {
            String text = Files.readString(f, StandardCharsets.UTF_8), orig = text;
            // Also matches qualified directories such as values-v21.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // <id name="x"/> shorthand -> <item type="id" name="x"/>
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
                // a format on a framework attr inside a declare-styleable reads as a redefinition to aapt v1
                text = text.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                           .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
                // framework attrs newer than API 29 (e.g. android:lStar): take out now, put back into R.java later
                Matcher sm = STYLEABLE.matcher(text);
                StringBuilder sb = new StringBuilder();
                while (sm.find()) {
                    // R.java field names use underscores: styleable "A.B" becomes R.styleable.A_B,
                    // which is the name insert() looks for.
                    String styleable = sm.group(2).replace('.', '_');
                    Matcher am = FRAMEWORK_ATTR_REF.matcher(sm.group(3));
                    StringBuilder body = new StringBuilder();
                    while (am.find()) {
                        // Kept refs go back verbatim; quoteReplacement stops "$" or "\" in them
                        // from being read as group syntax.
                        if (known.contains(am.group(1))) am.appendReplacement(body, Matcher.quoteReplacement(am.group()));
                        else {
                            stripped.computeIfAbsent(styleable, k -> new TreeSet<>()).add(am.group(1));
                            am.appendReplacement(body, "");
                        }
                    }
                    am.appendTail(body);
                    sm.appendReplacement(sb, Matcher.quoteReplacement(sm.group(1) + body + sm.group(4)));
                }
                sm.appendTail(sb);
                text = sb.toString();
            } else {
                // aapt2 allows a reference to an id before its @+id definition; aapt v1 needs @+id
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Written only when changed, so untouched files keep their timestamps.
            if (!text.equals(orig)) Files.writeString(f, text, StandardCharsets.UTF_8);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // The first package= attribute in the file is taken.
        Matcher m = Pattern.compile("\\bpackage=\"([^\"]+)\"").matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        if (!m.find()) die("no package in " + manifest);
        return m.group(1);
    }

    /** Inserts the taken-out framework attr ids into the R.styleable arrays (kept sorted) and renumbers the indexes. */
    static void restoreStyleables(Path appR, Map<String, Set<String>> stripped, Path androidAll) throws Exception {
        Map<String, Integer> ids = new HashMap<>();
        // The platform loader is the parent, so android.R$attr comes from the android-all jar and
        // not from the build classpath.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            // getField throws when android-all lacks the attr, which fails the build.
            for (Set<String> names : stripped.values())
                for (String n : names) ids.put(n, attr.getField(n).getInt(null));
        }
        String text = Files.readString(appR, StandardCharsets.UTF_8);
        // One insert per attr; each call parses the array afresh, so indexes stay right when
        // several attrs join one styleable.
        for (Map.Entry<String, Set<String>> e : stripped.entrySet())
            for (String attrName : e.getValue()) text = insert(text, e.getKey(), attrName, ids.get(attrName));
        Files.writeString(appR, text, StandardCharsets.UTF_8);
    }

    /**
     * One R class per library package, like the Android Gradle plugin: the symbols listed in the library's R.txt,
     * with the final values from the app's R.java (aapt's --extra-packages would copy the whole app R into every
     * package: 45 x 5000 fields here, which made javac and kotlinc several times slower).
     */
    static void libraryRs(Path appR, Path rDir, Map<String, List<Path>> rTxts) throws IOException {
        Map<String, String> values = new HashMap<>();   // "type/name" -> value literal (int or {array})
        String text = Files.readString(appR, StandardCharsets.UTF_8);
        // Depends on aapt's layout: inner classes indented four spaces and closed by "\n    }".
        Matcher cm = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(text);
        // Group 3 is either an array literal {...} or an int literal up to the semicolon.
        Pattern field = Pattern.compile("public static final int(\\[\\])? (\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);");
        while (cm.find()) {
            Matcher fm = field.matcher(cm.group(2));
            while (fm.find()) values.put(cm.group(1) + "/" + fm.group(2), fm.group(3).replaceAll("\\s+", " ").trim());
        }
        // R.txt lines read "int id foo 0x..." or "int[] styleable Foo { ... }". Only value kind,
        // class and name are used; the R.txt value is ignored.
        Pattern line = Pattern.compile("^(int|int\\[\\]) (\\w+) (\\w+) ");
        int[] dropped = {0};
        for (Map.Entry<String, List<Path>> e : rTxts.entrySet()) {
            Map<String, Map<String, String>> byType = new TreeMap<>();
            for (Path rTxt : e.getValue())
                for (String l : Files.readAllLines(rTxt)) {
                    Matcher lm = line.matcher(l);
                    if (!lm.find()) continue;
                    String v = values.get(lm.group(2) + "/" + lm.group(3));
                    if (v == null) { dropped[0]++; continue; }   // stale symbol of an older dependency version: AGP drops these too
                    // Keyed by name, so a symbol listed in several R.txt files of one package
                    // yields one field, in sorted order.
                    byType.computeIfAbsent(lm.group(2), k -> new TreeMap<>()).put(lm.group(3),
                            (lm.group(1).equals("int") ? "int " : "int[] ") + lm.group(3) + " = " + v);
                }
            StringBuilder sb = new StringBuilder("/* Generated by build/AndroidPrepare.java from R.txt. */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
            byType.forEach((type, fields) -> {
                sb.append("    public static final class ").append(type).append(" {\n");
                fields.values().forEach(f -> sb.append("        public static final ").append(f).append(";\n"));
                sb.append("    }\n");
            });
            Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString(), StandardCharsets.UTF_8);
        }
        if (dropped[0] > 0) System.out.println("[android-prepare] " + dropped[0] + " R.txt symbols not in the app's resources were left out");
    }

    static String insert(String text, String styleable, String attrName, int id) {
        Matcher am = Pattern.compile("public static final int\\[\\] " + Pattern.quote(styleable) + " = \\{([^}]*)\\};").matcher(text);
        // A styleable not in the app R is left as it is.
        if (!am.find()) return text;
        List<Integer> values = new ArrayList<>();
        for (String v : am.group(1).split(",")) if (!v.isBlank()) values.add(Integer.decode(v.trim()));
        // aapt sorts the array by id, and each index field is the attr's position. Example: {0x10,
        // 0x30} with id 0x20 gives pos 1, and the old index 1 becomes 2.
        int pos = 0;
        while (pos < values.size() && values.get(pos) < id) pos++;
        values.add(pos, id);
        String array = "public static final int[] " + styleable + " = {\n            "
                + values.stream().map(v -> String.format("0x%08x", v)).collect(Collectors.joining(", ")) + "\n        };\n"
                + "        public static final int " + styleable + "_android_" + attrName + " = " + pos + ";";
        // the index fields of this styleable follow its array, up to the next array
        int start = am.end();
        Matcher next = Pattern.compile("public static final int\\[\\] ").matcher(text);
        // The index fields end at the next array declaration or at the end of the text.
        int end = next.find(start) ? next.start() : text.length();
        Matcher fm = Pattern.compile("(public static final int " + Pattern.quote(styleable) + "_\\w+ = )(\\d+);").matcher(text.substring(start, end));
        StringBuilder fields = new StringBuilder();
        while (fm.find()) {
            int idx = Integer.parseInt(fm.group(2));
            // Indexes at or after pos move up by one to make room for the inserted attr.
            fm.appendReplacement(fields, Matcher.quoteReplacement(fm.group(1) + (idx >= pos ? idx + 1 : idx) + ";"));
        }
        fm.appendTail(fields);
        return text.substring(0, am.start()) + array + fields + text.substring(end);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their directory.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static void die(String msg) {
        System.err.println("[android-prepare] ERROR: " + msg);
        // Never returns, so callers such as manifestPackage go on only after a match.
        System.exit(1);
    }
}
