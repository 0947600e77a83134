// Run by gmavenplus in the validate phase. Maven puts no AAR on a class path, so this resolves the graph of
// the libraries in <android.libraries> (highest version of each, dependencyManagement pins win), unpacks their
// classes into target/classes and their res/ beside, and has Debian's aapt build R and the resource apk from
// src/main/res and those res/ dirs, for javac and for Robolectric's binary resources.
import java.util.zip.ZipFile
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.graph.Exclusion
import org.eclipse.aether.resolution.ArtifactRequest

def target = new File(project.build.directory)
def system = session.container.lookup(RepositorySystem)
def repo = new DefaultRepositorySystemSession(session.repositorySession)
repo.dependencyGraphTransformer = null
def repos = project.remoteProjectRepositories
// BRVAH's databinding-runtime 8.0.0 (used only with data binding) is served nowhere
def skip = [new Exclusion('androidx.databinding', '*', '*', '*')]
def roots = project.properties['android.libraries'].trim().split(/\s+/).collect { new Dependency(new DefaultArtifact(it), 'compile', false, skip) }
def versions = [:], seen = [] as Set
def walk
walk = { node ->
  node.children.each { child ->
    def a = child.artifact, ga = "$a.groupId:$a.artifactId"
    if (!versions[ga] || new ComparableVersion(a.version) > new ComparableVersion(versions[ga])) versions[ga] = a.version
    if (seen.add(a.toString())) walk(child)
  }
}
walk(system.collectDependencies(repo, new CollectRequest(roots, null, repos)).root)
project.dependencyManagement.dependencies.each { if (versions["$it.groupId:$it.artifactId"]) versions["$it.groupId:$it.artifactId"] = it.version }

def unzip = { File file, File into, Closure keep ->
  def zip = new ZipFile(file)
  zip.entries().findAll { !it.directory && keep(it.name) }.each { e ->
    def out = new File(into, e.name)
    out.parentFile.mkdirs()
    zip.getInputStream(e).withStream { out.bytes = it.bytes }
  }
  zip
}
def unpackClasses = { File jar, File into -> unzip(jar, into) { !it.endsWith('module-info.class') }.close() }
def unpackAar = { File aar, File classes, File resDir ->
  def tmp = new File(target, 'aar/tmp')
  tmp.deleteDir()
  unzip(aar, tmp) { it == 'classes.jar' || it ==~ /libs\/.*\.jar/ || it.startsWith('res/') || it == 'AndroidManifest.xml' }.close()
  tmp.eachFileRecurse { if (it.name.endsWith('.jar')) unpackClasses(it, classes) }
  def res = new File(tmp, 'res')
  if (!res.exists() || !res.listFiles()) return null
  // aapt 1 rejects <id name=..>, a format on android: attrs and "@id/" references to ids declared nowhere
  res.eachFileRecurse { f ->
    def out = new File(resDir, f.path.substring(res.path.length()))
    if (f.directory) return out.mkdirs()
    out.bytes = !f.name.endsWith('.xml') ? f.bytes : f.getText('UTF-8').replace('<id name=', '<item type="id" name=')
        .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:').replace('"@id/', '"@+id/').getBytes('UTF-8')
  }
  (new File(tmp, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
}

def classes = new File(target, 'classes'), resDirs = [], packages = ['com.zenreria.zdzq']
versions.each { ga, version ->
  def resolve = { ext -> system.resolveArtifact(repo, new ArtifactRequest(new DefaultArtifact("$ga:$ext:$version"), repos, null)).artifact.file }
  def aar = null
  try { aar = resolve('aar') } catch (ignored) { unpackClasses(resolve('jar'), classes) }
  if (aar) {
    def resDir = new File(target, "aar/${ga.replace(':', '_')}/res")
    def pkg = unpackAar(aar, classes, resDir)
    if (pkg) { packages << pkg; resDirs += ['-S', resDir.path] }
  }
}
// test-scope AARs that Maven resolved itself (Robolectric's androidx.test:monitor)
project.artifacts.findAll { it.type == 'aar' }.each { unpackAar(it.file, new File(target, 'test-classes'), new File(target, 'aar/test/res')) }

def gen = new File(target, 'generated-sources/r'), apk = new File(target, 'resources.apk')
gen.mkdirs()
def aapt = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-A', 'src/main/assets',
            '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen.path, '-F', apk.path,
            '--extra-packages', packages.unique().join(':'), '-S', 'src/main/res'] + resDirs
def proc = aapt.execute(null, project.basedir)
proc.waitForProcessOutput(System.out, System.err)
if (proc.exitValue()) throw new IllegalStateException('aapt failed: ' + aapt.join(' '))
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=${apk.path}\n"
