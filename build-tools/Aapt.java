// Build step run by exec-maven-plugin (see pom.xml): unpacks the resolved AARs, puts their classes
// into target/classes, and runs Debian's aapt over the app's and the AARs' resources to make
// R.java for every package and the resource apk that Robolectric reads.
// Usage: java build-tools/Aapt.java BASEDIR TARGETDIR FRAMEWORK_RES_APK
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Aapt {
    /**
     * Set once from the first two arguments at the start of main; the helper methods take every
     * path they need as a parameter and never read these.
     */
    static Path base, target;

    /**
     * Works in three phases that must run in this order: unpack each AAR listed in aar/order.txt
     * (once per AAR, guarded by a stamp file), run aapt a single time over the app's and the AARs'
     * resource and asset directories, then copy what aapt wrote under -J into generated-sources/r.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String frameworkRes = args[2];
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        // order.txt holds AAR paths joined by the platform path separator; trim drops a trailing
        // newline so it does not become part of the last path.
        String order = Files.readString(target.resolve("aar/order.txt")).trim();
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // An empty file means no AARs; splitting an empty string would instead yield one empty
        // entry and try to unpack a path of "".
        for (String aar : order.isEmpty() ? new String[0] : order.split(File.pathSeparator)) {
            Path file = Paths.get(aar);
            // Each AAR gets its own directory named after its file name without the .aar suffix,
            // e.g. foo-1.0.aar unpacks into target/aar/foo-1.0.
            Path dir = target.resolve("aar").resolve(file.getFileName().toString().replaceAll("\\.aar$", ""));
            Path stamp = dir.resolve(".unpacked");
            // Only the stamp's existence is checked. It is written as the last step of unpacking,
            // so an unpack that stops partway is redone on the next run.
            if (!Files.exists(stamp)) {
                unzip(file, dir, null);
                // The values patch runs only here, on freshly unpacked files, and the patched
                // files then stay on disk for later runs.
                patchValues(dir.resolve("res"));
                Path jar = dir.resolve("classes.jar");
                // Each jar's manifest is skipped so that copying several jars into target/classes
                // does not keep overwriting the same META-INF/MANIFEST.MF.
                if (Files.exists(jar)) unzip(jar, classes, "META-INF/MANIFEST.MF");
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                            unzip(j, classes, "META-INF/MANIFEST.MF");
                    }
                }
                Files.writeString(stamp, aar);
            }
            Path res = dir.resolve("res");
            Path rtxt = dir.resolve("R.txt");
            // A library counts as having resources when res holds any file or R.txt is non-empty;
            // only such libraries have their manifest package passed to aapt.
            boolean hasRes = nonEmpty(res) || (Files.exists(rtxt) && Files.size(rtxt) > 0);
            // Only res directories that hold files are passed with -S. A library with a non-empty
            // R.txt but no res files still contributes its package.
            if (nonEmpty(res)) resDirs.add(res);
            if (nonEmpty(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            if (hasRes) {
                // The package is the first package="..." attribute found in the manifest text. A
                // duplicate is skipped so each package appears once; when nothing matches, nothing
                // is added.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        Path appRes = base.resolve("src/main/res");
        Path ids = target.resolve("generated-res/aapt1-ids");
        // The ids file has to exist before aapt runs, because its directory is passed to aapt with
        // -S below.
        writeIds(appRes, resDirs, ids.resolve("values/ids.xml"));

        Path rTmp = target.resolve("aar/r-tmp");
        // Clearing the scratch directory on every run keeps output for packages that were dropped
        // from being copied again below.
        deleteTree(rTmp);
        Files.createDirectories(rTmp);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-S"); cmd.add(ids.toString());
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }
        cmd.add("-J"); cmd.add(rTmp.toString());
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.add("-F"); cmd.add(target.resolve("resources.ap_").toString());
        // inheritIO sends aapt's output to the build log. Any non-zero exit code stops the build
        // step before anything is copied.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path rOut = target.resolve("generated-sources/r");
        // Existing files whose bytes are identical are skipped so they keep their modification
        // time. Files that are no longer produced are not removed from generated-sources/r.
        try (Stream<Path> s = Files.walk(rTmp)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path dest = rOut.resolve(rTmp.relativize(f).toString());
                if (Files.exists(dest) && Arrays.equals(Files.readAllBytes(dest), Files.readAllBytes(f))) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Returns true only for an existing directory that holds at least one regular file at any
     * depth; a tree of empty subdirectories counts as empty.
     */
    static boolean nonEmpty(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * An entry whose name equals skip exactly is dropped, and a null skip drops nothing. Existing
     * files are overwritten, so when jars share a class name, the jar unpacked later wins and the
     * AAR order decides.
     */
    static void unzip(Path zip, Path dest, String skip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().equals(skip)) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // Drops any entry whose normalized path falls outside dest, e.g. a name beginning
                // with "../".
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // The archive may not list directory entries, so the parent directory is created
                // for every file.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites what aapt v1 rejects in AAR values: {@code <id name/>}, and android: attrs redeclared in a styleable. */
    static void patchValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files whose immediate parent directory name starts with "values" are
            // patched, e.g. values or values-v21.
            files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml"))
                    .collect(Collectors.toList());
        }
        Pattern styleable = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
        Pattern androidAttr = Pattern.compile("<attr\\b[^>]*?name=\"(android:[^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        Pattern anyAttr = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        for (Path f : files) {
            String s = Files.readString(f);
            // Only the self-closing form with a name as its sole attribute is rewritten, e.g. <id
            // name="x"/> becomes <item type="id" name="x"/>.
            String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            Matcher m = styleable.matcher(t);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String body = m.group(1);
                Matcher a = androidAttr.matcher(body);
                // Each android: attr inside a styleable is cut down to a bare reference, which
                // drops its format attribute and any child elements.
                body = a.replaceAll(r -> Matcher.quoteReplacement("<attr name=\"" + r.group(1) + "\"/>"));
                Set<String> seen = new HashSet<>();
                Matcher d = anyAttr.matcher(body);
                StringBuffer bb = new StringBuffer();
                while (d.find()) d.appendReplacement(bb, Matcher.quoteReplacement(seen.add(d.group(1)) ? d.group() : ""));
                d.appendTail(bb);
                String whole = m.group();
                // Keeps the original opening tag (up to its first '>') and replaces only the body.
                // quoteReplacement stops '$' or '\' in the XML from being read as group
                // references.
                m.appendReplacement(sb, Matcher.quoteReplacement(whole.substring(0, whole.indexOf('>') + 1) + bb + "</declare-styleable>"));
            }
            m.appendTail(sb);
            t = sb.toString();
            // A file is rewritten only when the patch changed something.
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    /** Every @+id/ name of any non-values XML, so that a forward @id/x resolves in aapt v1. */
    static void writeIds(Path appRes, List<Path> resDirs, Path out) throws IOException {
        // The TreeSet removes duplicates and sorts the names, so the same inputs always give
        // byte-identical output.
        Set<String> names = new TreeSet<>();
        Pattern id = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        List<Path> dirs = new ArrayList<>(resDirs);
        // The app's res directory goes first when it exists; walking a directory that does not
        // exist would throw.
        if (Files.isDirectory(appRes)) dirs.add(0, appRes);
        for (Path d : dirs) {
            try (Stream<Path> s = Files.walk(d)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml") && !x.getParent().getFileName().toString().startsWith("values"))
                        .collect(Collectors.toList())) {
                    Matcher m = id.matcher(Files.readString(f));
                    while (m.find()) names.add(m.group(1));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : names) sb.append("    <item type=\"id\" name=\"").append(n).append("\"/>\n");
        sb.append("</resources>\n");
        Files.createDirectories(out.getParent());
        // The file is written only when its content differs, so its timestamp stays put while the
        // ids do not change.
        if (!Files.exists(out) || !Files.readString(out).equals(sb.toString())) Files.writeString(out, sb.toString());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each child before its parent directory, so every directory is
            // already empty when it is deleted. A path that does not exist is a no-op.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
