// Android build step for Maven, run by gmavenplus-plugin at generate-sources.
//  1. resolves the AAR/JAR graph listed in the properties android.deps / android.test.deps with
//     Gradle-like rules (highest version wins, the POM's packaging decides aar or jar, runtime-scope deps kept);
//  2. unpacks every AAR (also the ones Maven itself resolved, e.g. robolectric's androidx.test:monitor) and puts
//     classes.jar (+ libs/*.jar) on the compile and test class paths;
//  3. links src/main/res plus every AAR's res/ with Debian's aapt against framework-res.apk into a resource apk,
//     generates the app's R.java and one R.java per library package (fields from the library's R.txt, values
//     from the merged table);
//  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode);
//  5. compiles src/main/java less the files named in build/not-built.txt (and the R$*.java id files), plus stubs/.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyGraphTransformer
import org.eclipse.aether.collection.DependencyGraphTransformationContext
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.graph.DependencyNode
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.eclipse.aether.util.graph.transformer.*
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def t0 = System.currentTimeMillis()
def props = project.properties
def base = project.basedir
def out = new File(project.build.directory, 'android')
out.mkdirs()
def aarCache = new File(out, 'aars')
def frameworkRes = props.getProperty('android.framework.res', '/usr/share/android-framework-res/framework-res.apk')
def aaptBin = props.getProperty('android.aapt', 'aapt')
def appPackage = props.getProperty('android.package')

// ---------------------------------------------------------------- 1. resolve
def coords = { String s -> s.split(/[\s,]+/).findAll { it && !it.startsWith('#') } }
def mainCoords = coords(props.getProperty('android.deps', ''))
def testCoords = coords(props.getProperty('android.test.deps', ''))

RepositorySystem repoSystem = session.container.lookup(RepositorySystem)
def rs = new DefaultRepositorySystemSession(session.repositorySession)
rs.setIgnoreArtifactDescriptorRepositories(true)   // only the project's repositories (Maven Central here)

class Normalize implements DependencyGraphTransformer {
    // conflict ids are group:artifact:extension:classifier; POMs name AARs both as jar and aar, so drop the extension
    DependencyNode transformGraph(DependencyNode root, DependencyGraphTransformationContext ctx) {
        def seen = Collections.newSetFromMap(new IdentityHashMap())
        def stack = [root]
        while (stack) {
            DependencyNode n = stack.pop()
            if (!seen.add(n)) continue
            if (n.artifact != null && n.artifact.extension != 'any') {
                def a = n.artifact
                n.setArtifact(new org.eclipse.aether.artifact.DefaultArtifact(a.groupId, a.artifactId, a.classifier, 'any', a.version))
            }
            stack.addAll(n.children)
        }
        return root
    }
}
class Highest extends ConflictResolver.VersionSelector {
    static List<String> log = []
    void selectVersion(ConflictResolver.ConflictContext ctx) {
        def vs = ctx.items.collect { it.node.version.toString() }.unique()
        if (vs.size() > 1) {
            def a = ctx.items[0].node.artifact
            log << "${a.groupId}:${a.artifactId} " + vs.join(' ')
        }
        def best = null
        for (ConflictResolver.ConflictItem item : ctx.items) {
            if (best == null || item.node.version.compareTo(best.node.version) > 0) best = item
        }
        ctx.winner = best
    }
}
rs.setDependencyGraphTransformer(new ChainedDependencyGraphTransformer(new Normalize(),
        new ConflictResolver(new Highest(), new JavaScopeSelector(), new SimpleOptionalitySelector(), new JavaScopeDeriver()),
        new JavaDependencyContextRefiner()))

def toAether = { String c, String scope ->
    def p = c.split(':')   // group:artifact:version[:type]
    new Dependency(new org.eclipse.aether.artifact.DefaultArtifact(p[0], p[1], '', p.length > 3 ? p[3] : 'aar', p[2]), scope)
}
def req = new CollectRequest()
req.repositories = project.remoteProjectRepositories
mainCoords.each { req.addDependency(toAether(it, 'compile')) }
testCoords.each { req.addDependency(toAether(it, 'test')) }
// the project's dependencyManagement (incl. imported BOMs) pins versions and replaces POM version ranges
def managed = []
project.dependencyManagement?.dependencies?.each { d ->
    if (d.scope == 'import') return
    def ext = (d.type == null || d.type == 'jar') ? 'jar' : d.type
    managed << new Dependency(new org.eclipse.aether.artifact.DefaultArtifact(d.groupId, d.artifactId, d.classifier ?: '', ext, d.version), null)
}
req.managedDependencies = managed
def root = repoSystem.collectDependencies(rs, req).root
new File(out, 'conflicts.txt').text = Highest.log.unique().sort().join('\n') + '\n'   // highest of these won

// flatten (graph order = dependents before dependencies, which is also the resource overlay order)
def nodes = new LinkedHashMap()
def queue = new ArrayDeque(root.children)
def seenN = Collections.newSetFromMap(new IdentityHashMap())
while (queue) {
    DependencyNode n = queue.poll()
    if (!seenN.add(n)) continue
    def key = "${n.artifact.groupId}:${n.artifact.artifactId}:${n.artifact.classifier}".toString()
    if (!nodes.containsKey(key)) nodes[key] = n
    queue.addAll(n.children)
}

def localRepo = rs.localRepository.basedir
// who brought a node in (for error messages)
def parents = new IdentityHashMap()
def seenP = Collections.newSetFromMap(new IdentityHashMap()); def st = [root]
while (st) { def n = st.pop(); if (!seenP.add(n)) continue; n.children.each { c -> if (!parents.containsKey(c)) parents[c] = n; st << c } }
def trail = { DependencyNode n -> def l = []; while (n != null && n.artifact != null) { l << "${n.artifact.groupId}:${n.artifact.artifactId}:${n.artifact.version}"; n = parents[n] }; l.join(' <- ') }
def packagingOf = { org.eclipse.aether.artifact.Artifact a ->
    def pom = new File(localRepo, rs.localRepositoryManager.getPathForLocalArtifact(
            new org.eclipse.aether.artifact.DefaultArtifact(a.groupId, a.artifactId, '', 'pom', a.version)))
    def m = pom.exists() ? (pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/) : null
    (m != null && m.find()) ? m.group(1) : 'jar'
}
def requests = []
nodes.values().each { n ->
    def a = n.artifact
    def pk = packagingOf(a)
    if (pk == 'pom') return
    def ext = pk == 'aar' ? 'aar' : 'jar'
    requests << new ArtifactRequest(new org.eclipse.aether.artifact.DefaultArtifact(a.groupId, a.artifactId, a.classifier, ext, a.version), req.repositories, null)
}
def results
try {
    results = repoSystem.resolveArtifacts(rs, requests)
} catch (ArtifactResolutionException e) {
    results = e.results
}
def resolved = []   // [group, artifact, version, scope, file]
results.each { r ->
    def a = r.artifact
    if (!r.isResolved()) {   // POM packaging lied: try the other extension
        def q = r.request.artifact
        def alt = q.extension == 'aar' ? 'jar' : 'aar'
        try {
            a = repoSystem.resolveArtifact(rs, new ArtifactRequest(new org.eclipse.aether.artifact.DefaultArtifact(q.groupId, q.artifactId, q.classifier, alt, q.version), req.repositories, null)).artifact
        } catch (ArtifactResolutionException e2) {
            throw new RuntimeException("cannot resolve ${q} (as aar or jar); trail: " + trail(nodes["${q.groupId}:${q.artifactId}:${q.classifier}".toString()]))
        }
    }
    def n = nodes["${a.groupId}:${a.artifactId}:${a.classifier}".toString()]
    resolved << [a.groupId, a.artifactId, a.version, n.dependency.scope == 'test' ? 'test' : 'compile', a.file, a.classifier]
}

// KMP: POMs of some modules name the JVM/desktop variant (paging-common-ktx -> paging-common-desktop,
// coil-network-okhttp-jvm -> coil-core-jvm); Gradle would pick the -android variant. Drop X-jvm / X-desktop
// when X-android is there too, or both land on the class path with clashing classes.
def gaSet = resolved.collect { "${it[0]}:${it[1]}".toString() } as Set
def dropped = []
resolved = resolved.findAll { r ->
    def m = (r[1] =~ /^(.*)-(jvm|desktop)$/)
    if (m.find() && gaSet.contains("${r[0]}:${m.group(1)}-android".toString())) { dropped << "${r[0]}:${r[1]}:${r[2]}"; return false }
    true
}
new File(out, 'dropped-jvm-variants.txt').text = dropped.join('\n') + '\n'

// ---------------------------------------------------------------- 2. class path
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'
def libraries = []   // unpacked AARs in overlay order: [dir, package]
def unpack = { String g, String a, String v, File aar ->
    def dir = new File(aarCache, "${g}/${a}-${v}")
    def marker = new File(dir, '.unpacked')
    if (!marker.exists() || marker.lastModified() < aar.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            z.entries().each { e ->
                if (e.isDirectory()) return
                def f = new File(dir, e.name)
                if (!f.canonicalPath.startsWith(dir.canonicalPath)) return
                f.parentFile.mkdirs()
                f.withOutputStream { os -> os << z.getInputStream(e) }
            }
        }
        marker.text = aar.path
    }
    def mf = new File(dir, 'AndroidManifest.xml')
    def pkg = null
    if (mf.exists()) { def m = (mf.text =~ /package\s*=\s*"([^"]+)"/); if (m.find()) pkg = m.group(1) }
    libraries << [dir: dir, pkg: pkg, id: "${g}:${a}:${v}"]
    def jars = []
    if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jars << it }
    return jars
}
def mkArtifact = { String g, String a, String v, String scope, File f, String classifier ->
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', classifier ?: null, jarHandler)
    art.file = f
    art.resolved = true
    art
}
def vcmp = { String x, String y -> new org.apache.maven.artifact.versioning.ComparableVersion(x).compareTo(new org.apache.maven.artifact.versioning.ComparableVersion(y)) }

def added = new LinkedHashMap()  // g:a:classifier -> maven artifact
resolved.each { g, a, v, scope, File f, cl ->
    if (f.name.endsWith('.aar')) {
        unpack(g, a, v, f).eachWithIndex { File j, int i ->
            def c = i == 0 ? cl : "${cl ?: ''}lib${i}-${j.name}"
            added["${g}:${a}:${c ?: ''}".toString()] = mkArtifact(g, a, v, scope, j, c)
        }
    } else {
        added["${g}:${a}:${cl ?: ''}".toString()] = mkArtifact(g, a, v, scope, f, cl)
    }
}
// artifacts Maven resolved itself: unpack its AARs too; on a clash keep the higher version
def finalSet = new LinkedHashSet()
project.artifacts.each { art ->
    def key = "${art.groupId}:${art.artifactId}:${art.classifier ?: ''}".toString()
    def mine = added[key]
    if (mine != null) {
        if (vcmp(art.version, mine.version) > 0) {   // drop the older AAR's libs/*.jar and its res/assets too
            added.keySet().removeAll { it == key || it.startsWith("${key}lib") }
            libraries.removeAll { it.id == "${art.groupId}:${art.artifactId}:${mine.version}".toString() }
        } else { return }
    }
    if (art.type == 'aar' && art.file?.name?.endsWith('.aar')) {
        unpack(art.groupId, art.artifactId, art.version, art.file).eachWithIndex { File j, int i ->
            finalSet << mkArtifact(art.groupId, art.artifactId, art.version, art.scope, j, i == 0 ? null : "lib${i}-${j.name}")
        }
    } else {
        if (art.scope == 'runtime') art.scope = 'compile'
        finalSet << art
    }
}
finalSet.addAll(added.values())
project.setResolvedArtifacts(finalSet)
new File(out, 'classpath.txt').text = finalSet.collect { "${it.scope}\t${it.groupId}:${it.artifactId}:${it.version}\t${it.file}" }.join('\n') + '\n'

// ---------------------------------------------------------------- 3. resources
def genR = new File(project.build.directory, 'generated-sources/android-r')
def resSkip = props.getProperty('android.res.skip', '').split(/[\s,]+/).findAll { it } // regexes on "<lib id>/<res subdir>"
def appRes = new File(base, 'src/main/res')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def assets = new File(base, 'src/main/assets')
def apk = new File(out, 'resources.ap_')
def libsWithRes = libraries.unique { it.dir }.findAll { new File(it.dir, 'res').isDirectory() }

// Debian's aapt (aapt 1, Android 10) predates some aapt2 syntax: copy each res/ to res-fixed/ with
//   <id name=".."/>            -> <item type="id" name=".."/>
//   <macro name="m">v</macro>  -> removed, and every @macro/m replaced by v (macros are compile-time only)
//   a repeated <attr name="x"/> inside one <declare-styleable> -> dropped (aapt 1 rejects duplicates),
//   and format=".." dropped from android: attrs there (aapt 1 calls it a redefinition)
//   "@id/x" in attributes -> "@+id/x"
//   <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item>
//   android: attributes unknown to API 29's framework-res (e.g. android:lStar) -> removed from XML and styles;
//     inside a <declare-styleable> replaced by an app attr android_<name>_compat (R maps X_android_<name> to it)
// and drop whole folders matching android.res.skip.
def stripAttrs = props.getProperty('android.res.strip.attrs', '').split(/[\s,]+/).findAll { it }
// public android:attr names the framework-res.apk knows (flags=0x40000000 = public)
def fwAttrsFile = new File(out, 'framework-attrs.txt')
if (!fwAttrsFile.exists()) {
    def p = new ProcessBuilder([aaptBin, 'dump', 'resources', frameworkRes]).redirectErrorStream(true).start()
    def names = []
    p.inputStream.eachLine { l -> def m = (l =~ /spec resource 0x0101\p{XDigit}{4} android:attr\/(\w+): flags=0x40000000/); if (m.find()) names << m.group(1) }
    if (p.waitFor() != 0 || !names) throw new RuntimeException("aapt dump resources ${frameworkRes} failed (exit ${p.exitValue()}) or listed no public android:attr")
    fwAttrsFile.text = names.join('\n') + '\n'
}
def fwAttrs = fwAttrsFile.readLines() as Set
def unknownAndroid = { String n -> !fwAttrs.contains(n) }
def macros = [:]
def appDefined = null   // type/name of every resource in src/main/res, set while the app's res/ is fixed
def fixValues = { String text ->
    text = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
    text = text.replaceAll(/(?s)<item\s+name="android:(\w+)"\s*>[^<]*<\/item>/) { a, n -> unknownAndroid(n) ? '' : a }
    // a pin of the app's public.xml whose resource the app's res/ doesn't define (yet) is dropped
    if (appDefined != null) text = text.replaceAll(/<public\s+type="(\w+)"\s+name="([\w.]+)"[^>]*\/>\s*/) { all, t, n -> (t == 'id' || appDefined.contains("${t}/${n.replace('.', '_')}".toString())) ? all : '' }
    // aapt 1 wants a public id defined in values, an @+id in a layout is not enough
    def pubIds = (text =~ /<public\s+type="id"\s+name="(\w+)"/).collect { it[1] }
    if (pubIds) text = text.replace('</resources>', pubIds.collect { "  <item type=\"id\" name=\"${it}\"/>\n" }.join('') + '</resources>')
    def m = (text =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/)
    while (m.find()) macros[m.group(1)] = m.group(2).trim()
    text = text.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
    text = text.replaceAll(/(?s)(<declare-styleable[^>]*>)(.*?)(<\/declare-styleable>)/) { all, open, body, close ->
        def seen = [] as Set
        def b = body.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
        // an android: attr newer than API 29 gets an app-level stand-in, so that the styleable keeps an index for it
        b = b.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { a, n -> unknownAndroid(n) ? "<attr name=\"android_${n}_compat\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>" : a }
        b = b.replaceAll(/<attr\s+name="([^"]+)"\s*\/>/) { a, n -> seen.add(n) ? a : '' }
        open + b + close
    }
    text
}
def definedIn = { File res ->
    def names = [] as Set
    res.eachDir { d ->
        def type = d.name.split('-')[0]
        d.eachFile { f ->
            if (type != 'values') { names << "${type == 'navigation' ? 'xml' : type}/${f.name.replaceAll(/\..*$/, '')}".toString(); return }
            def m = (f.getText('UTF-8') =~ /<(string|color|dimen|style|integer|bool|attr|string-array|integer-array|array|item|plurals)\s+([^>]*?)name="([\w.]+)"([^>]*)>/)
            while (m.find()) {
                def tag = m.group(1)
                def tm = ((m.group(2) + m.group(4)) =~ /type="(\w+)"/)
                def type2 = tag == 'item' ? (tm.find() ? tm.group(1) : null) : (tag.endsWith('array') ? 'array' : tag)
                if (type2) names << "${type2}/${m.group(3).replace('.', '_')}".toString()
            }
        }
    }
    names
}
def navNames = [] as Set   // res/navigation is unknown to aapt 1: such graphs go to res/xml, R gets R.navigation aliases
def fixAny = { String text ->
    text = text.replace('@navigation/', '@xml/')
    text = text.replace('"@id/', '"@+id/')   // aapt2 lets a layout name an id that only another file declares
    stripAttrs.each { a -> text = text.replaceAll(/\s${java.util.regex.Pattern.quote(a)}="[^"]*"/, '') }
    text = text.replaceAll(/\sandroid:(\w+)="[^"]*"/) { a, n -> unknownAndroid(n) ? '' : a }
    text
}
def fixedRes = { File src, String id, File dst ->
    dst.deleteDir(); dst.mkdirs()
    src.listFiles().findAll { d -> d.isDirectory() && !resSkip.any { rx -> "${id}/${d.name}" ==~ rx } }.each { d ->
        def dname = d.name.startsWith('navigation') ? 'xml' + d.name.substring('navigation'.length()) : d.name
        if (dname != d.name) d.listFiles().each { navNames << it.name.replaceAll(/\.xml$/, '') }
        d.listFiles().each { f ->
            def to = new File(dst, "${dname}/${f.name}")
            to.parentFile.mkdirs()
            if (f.name.endsWith('.xml')) {
                def text = f.getText('UTF-8')
                if (d.name.startsWith('values')) text = fixValues(text)
                to.setText(fixAny(text), 'UTF-8')
            } else {
                java.nio.file.Files.copy(f.toPath(), to.toPath())
            }
        }
    }
    dst
}
def applyMacros = { File dir ->
    if (!macros) return
    dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        if (!t.contains('@macro/')) return
        f.setText(t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }, 'UTF-8')
    }
}

// assets of the app and its AARs go into the resource apk (Robolectric reads them from there)
def mergedAssets = new File(out, 'assets'); mergedAssets.deleteDir(); mergedAssets.mkdirs()
def copyTree = { File from, File to ->
    from.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def dst = new File(to, from.toPath().relativize(f.toPath()).toString())
        dst.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING)
    }
}
libraries.reverse().each { lib -> def a = new File(lib.dir, 'assets'); if (a.isDirectory()) copyTree(a, mergedAssets) }
if (assets.isDirectory()) copyTree(assets, mergedAssets)
def stamp = new File(out, 'aapt.stamp')
def inputs = ([manifest, appRes, assets] + libsWithRes.collect { new File(it.dir, '.unpacked') } + [new File(base, 'pom.xml'), new File(base, 'build/android.groovy')])
def newest = inputs.collect { f -> f.isDirectory() ? (f.listFiles()?.collect { d -> d.isDirectory() ? (d.listFiles()*.lastModified() + [d.lastModified()]).max() : d.lastModified() }?.max() ?: 0) : f.lastModified() }.max()
if (!stamp.exists() || stamp.lastModified() < newest || !apk.exists()) {
    genR.deleteDir(); genR.mkdirs()
    def cmd = [aaptBin, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes, '-F', apk.path, '-J', genR.path,
               '--output-text-symbols', out.path]
    appDefined = definedIn(appRes)
    def appFixed = fixedRes(appRes, 'app', new File(out, 'app-res-fixed'))
    appDefined = null
    def resDirs = [appFixed] +
            libsWithRes.collect { fixedRes(new File(it.dir, 'res'), it.id, new File(it.dir, 'res-fixed')) }
    resDirs.each { applyMacros(it) }
    resDirs.each { cmd += ['-S', it.path] }
    if (mergedAssets.list()) cmd += ['-A', mergedAssets.path]
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def text = p.inputStream.text
    if (p.waitFor() != 0) {
        new File(out, 'aapt.log').text = cmd.join(' ') + '\n' + text
        throw new RuntimeException("aapt failed (see ${out}/aapt.log):\n" + text.readLines().take(40).join('\n'))
    }
    new File(out, 'aapt.log').text = cmd.join(' ') + '\n' + text

    // R.navigation aliases for graphs moved to res/xml
    if (navNames) {
        def rtxt = new File(out, 'R.txt')
        def xmlIds = [:]
        rtxt.eachLine { l -> def m = (l =~ /^int xml (\w+) (0x\p{XDigit}+)$/); if (m.find()) xmlIds[m.group(1)] = m.group(2) }
        def nav = navNames.findAll { xmlIds[it] }.sort()
        rtxt.append(nav.collect { "int navigation ${it} ${xmlIds[it]}\n" }.join(''))
        def appR = new File(genR, appPackage.replace('.', '/') + '/R.java')
        def rj = appR.text
        def cls = "    public static final class navigation {\n" + nav.collect { "        public static final int ${it}=${xmlIds[it]};\n" }.join('') + "    }\n"
        appR.text = rj.substring(0, rj.lastIndexOf('}')) + cls + "}\n"
    }
    // merged symbol table: type/name -> line
    def merged = [:]
    new File(out, 'R.txt').eachLine { line ->
        def m = (line =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/)
        if (m.find()) merged["${m.group(2)}/${m.group(3)}"] = [m.group(1), m.group(4)]
    }
    def byPkg = new LinkedHashMap()
    def missing = []
    libsWithRes.each { lib ->
        def rtxt = new File(lib.dir, 'R.txt')
        if (!lib.pkg || lib.pkg == appPackage || !rtxt.exists()) return
        def set = byPkg.computeIfAbsent(lib.pkg) { new TreeMap() }
        rtxt.eachLine { line ->
            def m = (line =~ /^(int\[\]|int) (\w+) (\w+) /)
            if (m.find()) {
                def k = "${m.group(2)}/${m.group(3)}"
                def v = merged[k] ?: merged[k + '_compat']   // styleable index of an android: attr newer than API 29
                if (v) set[k] = v
                else missing << "${lib.id} ${k}"
            }
        }
    }
    new File(out, 'R-missing.txt').text = missing.join('\n') + '\n'
    // AARs without res/ still reference R of their own package only if they have an R.txt: cover those too
    libraries.findAll { !new File(it.dir, 'res').isDirectory() && it.pkg && new File(it.dir, 'R.txt').exists() && new File(it.dir, 'R.txt').length() > 0 }.each { lib ->
        def set = byPkg.computeIfAbsent(lib.pkg) { new TreeMap() }
        new File(lib.dir, 'R.txt').eachLine { line ->
            def m = (line =~ /^(int\[\]|int) (\w+) (\w+) /)
            if (m.find()) { def k = "${m.group(2)}/${m.group(3)}"; if (merged[k]) set[k] = merged[k] }
        }
    }
    byPkg.each { pkg, fields ->
        def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
        fields.groupBy { k, v -> k.split('/')[0] }.each { type, entries ->
            sb << "  public static final class ${type} {\n"
            entries.each { k, v ->
                def name = k.split('/')[1]
                def value = v[0] == 'int[]' ? "{ ${v[1].replaceAll(/[{}]/, '').trim()} }" : v[1]
                sb << "    public static ${v[0] == 'int[]' ? '' : 'final '}${v[0]} ${name} = ${value};\n"
            }
            sb << "  }\n"
        }
        sb << "}\n"
        def f = new File(genR, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.text = sb.toString()
    }
    stamp.text = new Date().toString()
}
project.addCompileSourceRoot(genR.path)
// ---------------------------------------------------------------- 5. sources
// src/main/java goes in through a tree of links that leaves out the files named in build/not-built.txt
// (one path a line, relative to src/main/java) and the R$*.java files (aapt's R holds those ids, pinned by public.xml)
def javaRoot = new File(base, 'src/main/java')
def notBuilt = new File(base, 'build/not-built.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def linked = new File(project.build.directory, 'app-src')
linked.deleteDir()
def unknown = new HashSet(notBuilt)
javaRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaRoot.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    unknown.remove(rel)
    if (notBuilt.contains(rel) || f.name ==~ /R\$\w+\.java/) return
    def to = new File(linked, rel)
    to.parentFile.mkdirs()
    java.nio.file.Files.createSymbolicLink(to.toPath(), f.toPath())
}
if (unknown) log.warn("android: build/not-built.txt names files that don't exist: ${unknown.sort().take(10)}")
project.compileSourceRoots.remove(javaRoot.path)
project.addCompileSourceRoot(linked.path)
['stubs/sdk', 'stubs/server'].each { def d = new File(base, it); if (d.isDirectory()) project.addCompileSourceRoot(d.path) }
def kt = new File(base, 'src/main/kotlin'); if (kt.isDirectory()) project.addCompileSourceRoot(kt.path)
def ktt = new File(base, 'src/test/kotlin'); if (ktt.isDirectory()) project.addTestCompileSourceRoot(ktt.path)

// the native library the MSA OAID SDK ships, loaded by the app: its stand-in, built for this machine
def nativeDir = new File(project.build.directory, 'native'); nativeDir.mkdirs()
def cc = new ProcessBuilder(['cc', '-shared', '-fPIC', '-o', new File(nativeDir, 'libmsaoaidsec.so').path,
        new File(base, 'stubs/native/msaoaidsec.c').path]).inheritIO().start()
if (cc.waitFor() != 0) throw new RuntimeException('cc failed on stubs/native/msaoaidsec.c')

// ---------------------------------------------------------------- 4. Robolectric
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
// Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
""".replace('\\', '/')
log.info("android: ${resolved.size()} artifacts from android.deps, ${libsWithRes.size()} AARs with res, ${System.currentTimeMillis() - t0} ms")
