/*
 * Prepares AAR dependencies for a Maven build of the app. main lists the .aar files under
 * target/aars/<mode>, unzips each into target/aar-unpacked, and copies the classes of its jars
 * into the class output directory. In main mode it also patches each AAR's res with fixRes and
 * adds it to one aapt command that runs after the loop. unzip does both the AAR and the jar
 * extraction, so both get the same entry filter.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step for Maven, which puts no AAR on a class path.
 *   java AarLink.java main BASEDIR TARGET: unpacks target/aars/main/*.aar, puts their classes into
 *     target/classes and links src/main/res with the AARs' res through aapt (R.java into
 *     target/generated-sources/r, the resource apk into target/resources.apk).
 *   java AarLink.java test BASEDIR TARGET: puts the classes of target/aars/test/*.aar into
 *     target/test-classes.
 */
public class AarLink {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "callvideo.connectedrandomfun.timenter";

    public static void main(String[] args) throws Exception {
        // Any first argument but "main" selects the test mode.
        boolean main = args[0].equals("main");
        Path base = Path.of(args[1]);
        Path target = Path.of(args[2]);
        Path classes = target.resolve(main ? "classes" : "test-classes");
        Files.createDirectories(classes);
        // The app's own res is the first -S; the loop appends each AAR's res after it, and the
        // output options come after the loop.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        // listFiles gives null for a missing directory, which is treated as no AARs; its order is
        // unsorted, and that order decides which AAR overwrites another's files.
        File[] aars = target.resolve("aars").resolve(args[0]).toFile().listFiles((d, n) -> n.endsWith(".aar"));
        for (File aar : aars == null ? new File[0] : aars) {
            Path dir = target.resolve("aar-unpacked").resolve(aar.getName());
            unzip(Files.newInputStream(aar.toPath()), dir);
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            // All jars unzip into one directory with overwrite, so a class present in two jars
            // ends up from the later one.
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    unzip(Files.newInputStream(jar), classes);
                }
            }
            Path res = dir.resolve("res");
            Path rTxt = dir.resolve("R.txt");
            if (main && Files.isDirectory(res)) {
                fixRes(res);
                command.add("-S");
                command.add(res.toString());
            }
            // Only AARs with a non-empty R.txt add their manifest package to --extra-packages, for
            // which aapt also writes an R class; readString throws if that manifest is missing.
            if (main && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        if (!main) {
            return;
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        command.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", target.resolve("resources.apk").toString()));
        // inheritIO sends aapt's output to this console; a nonzero exit fails the build with the
        // whole command in the message.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", command));
        }
        // The app writes its own Manifest class; the one aapt makes for the <permission> would clash.
        Files.deleteIfExists(gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("Manifest.java"));
    }

    static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // && binds tighter than ||, so an entry is skipped if it is a directory, if it
                // normalizes outside to (e.g. "../x"), or if it lies in META-INF/ but not in
                // META-INF/services/.
                if (e.isDirectory() || !out.startsWith(to) || e.getName().startsWith("META-INF/")
                        && !e.getName().startsWith("META-INF/services/")) {
                    continue;
                }
                // Parents are made on demand because directory entries are skipped; copy reads
                // only to the end of the current entry.
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the three constructs in these AARs' res that aapt v1 rejects. */
    static void fixRes(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res)) {
            files = walk.filter(p -> p.toString().endsWith(".xml")).collect(java.util.stream.Collectors.toList());
        }
        for (Path file : files) {
            String text = Files.readString(file, StandardCharsets.UTF_8);
            String fixed;
            // Folders such as values or values-v21 get the three rewrites; layouts and other
            // folders get only the id rewrite.
            if (file.getParent().getFileName().toString().startsWith("values")) {
                // E.g. <attr format="color" name="android:textColor"/> loses its format in the
                // second replace; the third catches a format written after the name.
                fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                        .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
            } else {
                // E.g. "@id/title" becomes "@+id/title", which also declares the id.
                fixed = text.replace("\"@id/", "\"@+id/");
            }
            if (!fixed.equals(text)) {
                Files.writeString(file, fixed, StandardCharsets.UTF_8);
            }
        }
    }
}
