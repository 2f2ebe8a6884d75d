// Android build steps that Maven lacks, run in generate-sources:
// 1. each resolved AAR is unpacked under target/aars/ and its classes.jar put on the class path;
// 2. Debian's aapt links the app's res and the libraries' res into target/resources.ap_ and writes
//    the app's R; each library's R is written from its R.txt with the ids of the app's R.txt;
// 3. Robolectric is pointed at the manifest and the resources apk (test_config.properties).
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def basedir = project.basedir
def target = new File(project.build.directory)
def generated = new File(target, 'generated-sources/r')
def staged = new File(target, 'res')
def manifest = new File(basedir, 'src/main/AndroidManifest.xml')
def frameworkRes = project.properties['framework.res']

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { o -> z.getInputStream(e).withCloseable { o << it } }
        }
    }
}

// aapt v1 reads neither aapt2-only values syntax nor forward @id/ references, nor a navigation
// resource type: staged copies are rewritten for it.
def stage = { File from, File to ->
    from.eachFileRecurse { f ->
        if (f.directory) return
        def dirName = f.parentFile.name.replaceFirst(/^navigation/, 'xml')
        def out = new File(new File(to, dirName), f.name)
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        def text = f.getText('UTF-8')
        if (dirName.startsWith('values')) {
            text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
            text = text.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
        } else {
            text = text.replaceAll(/"@id\//, '"@+id/').replace('@navigation/', '@xml/')
        }
        out.setText(text, 'UTF-8')
    }
}

staged.deleteDir()
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
def resDirs = []
def libraries = [:]   // package -> R.txt files
project.artifacts.findAll { it.type == 'aar' }.sort { it.id }.each { a ->
    def dir = new File(target, "aars/${a.groupId}-${a.artifactId}")
    if (!dir.exists()) unzip(a.file, dir)
    def classes = new File(dir, 'classes.jar')
    a.file = classes
    a.artifactHandler = handler
    def res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) {
        def out = new File(staged, "${a.groupId}-${a.artifactId}")
        stage(res, out)
        resDirs << out
    }
    def symbols = new File(dir, 'R.txt')
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    if (symbols.exists()) libraries.computeIfAbsent(pkg) { [] } << symbols
}

def appRes = new File(staged, 'app')
def mainRes = new File(basedir, 'src/main/res')
if (mainRes.directory) stage(mainRes, appRes)
appRes.mkdirs()

generated.mkdirs()
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path, '-I', frameworkRes,
               '-J', generated.path, '-F', new File(target, 'resources.ap_').path,
               '--output-text-symbols', target.path, '-S', appRes.path]
resDirs.each { command += ['-S', it.path] }
def process = command.execute()
def err = new StringBuffer()
process.consumeProcessErrorStream(err)
process.inputStream.text
if (process.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + err)

def ids = [:]
new File(target, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) ids["${m[0][2]} ${m[0][3]}"] = m[0][4]
}
def appPackage = (manifest.text =~ /package="([^"]+)"/)[0][1]
libraries.each { pkg, files ->
    if (pkg == appPackage) return
    def types = new TreeMap()
    files.each { f ->
        f.eachLine { line ->
            def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
            if (!m) return
            def value = ids["${m[0][2]} ${m[0][3]}"]
            if (value != null) types.computeIfAbsent(m[0][2]) { new TreeMap() }[m[0][3]] = "${m[0][1]} ${m[0][3]} = ${value.replace('{ ', '{').replace(' }', '}')}"
        }
    }
    def out = new File(generated, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.withWriter('UTF-8') { w ->
        w << "package ${pkg};\n\npublic final class R {\n"
        types.each { type, fields ->
            w << "    public static final class ${type} {\n"
            fields.values().each { w << "        public static final ${it};\n" }
            w << "    }\n"
        }
        w << "}\n"
    }
}

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${new File(target, 'resources.ap_').absolutePath}\n"
