// Build step run by Maven (exec, generate-sources): unpacks the AARs that copy-dependencies
// placed in target/aar/{main,test}, puts their classes on the class paths (target/classes,
// target/test-classes), then runs Debian's aapt over the app's res and every AAR's res.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Takes the Maven target directory as its only argument. The src/main paths are resolved against
 * the working directory, so the step must run from the project root.
 */
public class AarSetup {
    /**
     * Passed to aapt with -I, so app and library resources can refer to the platform's android
     * resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path exploded = target.resolve("aar/exploded");
        List<String> resDirs = new ArrayList<>();
        // A sorted set, so each package appears once and --extra-packages comes out the same on
        // every run.
        Set<String> packages = new TreeSet<>();
        for (String scope : new String[]{"main", "test"}) {
            File[] aars = target.resolve("aar/" + scope).toFile().listFiles((d, n) -> n.endsWith(".aar"));
            if (aars == null) continue;
            // Sorting fixes the order: later jars overwrite same-named classes, and res folders
            // reach aapt in this order.
            Arrays.sort(aars);
            for (File aar : aars) {
                String name = aar.getName().replaceAll("\\.aar$", "");
                Path dir = exploded.resolve(name);
                // An AAR that is already exploded is reused, so a changed AAR with the same file
                // name is only picked up after its exploded directory is deleted.
                if (!Files.exists(dir)) unzip(aar.toPath(), dir);
                Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs")))
                    try (DirectoryStream<Path> s = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { s.forEach(jars::add); }
                for (Path jar : jars) unzip(jar, classes);
                // Test-scope AARs add classes only; resources and packages come from main scope
                // alone.
                if (scope.equals("main")) {
                    Path res = dir.resolve("res"), rTxt = dir.resolve("R.txt");
                    boolean hasRes = Files.isDirectory(res) && res.toFile().list().length > 0;
                    if (hasRes) resDirs.add(res.toString());
                    // Parsed as hasRes || (R.txt exists && is non-empty). A matching AAR gets its
                    // own R class through --extra-packages; a missing manifest throws here.
                    if (hasRes || Files.exists(rTxt) && Files.size(rTxt) > 0) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK));
        // aapt gives earlier -S directories priority, so the app's own res overrides AAR resources
        // of the same name.
        if (Files.isDirectory(Paths.get("src/main/res"))) { cmd.add("-S"); cmd.add("src/main/res"); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Each jar's META-INF entries, such as manifests and signatures, are not copied.
                if (e.getName().startsWith("META-INF")) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the destination, such as "../x", is
                // skipped.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parent directories are created because a zip may list files without their
                // directory entries.
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes. REPLACE_EXISTING lets a later jar
                // overwrite a file at the same path.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
