#!/usr/bin/env python3
"""Recomputes build/held-out.txt: compiles src/main/java + stubs (kotlinc, then javac) outside Maven and holds out
every file that fails, until what is left compiles. Files named in build/held-out-keep.txt are always held out.
Usage: [OUT=/tmp/dir] [HELD_OUT=list.txt] [SEED=start-from-this-list.txt] python3 build/held-out-update.py   (after one `mvn generate-sources`)"""
import os, re, subprocess, sys, glob, shutil
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
OUT = os.environ.get('OUT', '/tmp/held-out-update')
LIST = os.environ.get('HELD_OUT', 'build/held-out.txt')
M2 = os.path.expanduser('~/.m2/repository')
shutil.rmtree(OUT, ignore_errors=True); os.makedirs(OUT + '/r')
res = sum([['-S', d] for d in sorted(glob.glob('target/aar-res/*'))], [])
pk = set()
for m in glob.glob('target/aar/*/AndroidManifest.xml'):
    g = re.search(r'package="([^"]+)"', open(m, encoding='utf-8', errors='replace').read())
    if g: pk.add(g.group(1))
extra = 'com.telrotec.common:com.telrotec.ikui:com.telrotec.tool:com.telrotec.tracklib:com.telrotec.pay:com.dorbetra.album:com.pritario.flowlayout:' + ':'.join(sorted(pk))
r = subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res'] + res +
                   ['-I', '/usr/share/android-framework-res/framework-res.apk', '--extra-packages', extra, '-J', OUT + '/r'], capture_output=True, text=True)
if r.returncode: sys.exit('aapt failed:\n' + r.stderr[-3000:])
android = glob.glob(M2 + '/org/robolectric/android-all/*/android-all-*.jar')[0]
cp = open('target/cp.txt').read().strip() + ':' + os.path.abspath('target/aar-classes') + ':' + android
kcp = ':'.join(glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.1.0/*.jar') + glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar')
               + glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-script-runtime/2.1.0/*.jar') + glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar')
               + glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.1.0/*.jar') + glob.glob(M2 + '/org/jetbrains/intellij/deps/trove4j/*/*.jar')
               + glob.glob(M2 + '/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.7.3/*.jar') + glob.glob(M2 + '/org/jetbrains/annotations/13.0/*.jar'))
def lst(p):
    return {l.split('#')[0].strip() for l in open(p, encoding='utf-8')} - {''} if os.path.exists(p) else set()
allf = sorted(os.path.join(dp, f) for root in ('src/main/java', 'stubs') for dp, _, fs in os.walk(root) for f in fs if f.endswith(('.java', '.kt')))
keep = lst('build/held-out-keep.txt')
held = set(keep) | lst(os.environ['SEED']) if os.environ.get('SEED') else set(keep)
rfiles = [os.path.join(dp, f) for dp, _, fs in os.walk(OUT + '/r') for f in fs]
def errfiles(text, pat):
    return {os.path.relpath(m) for m in re.findall(pat, text, re.M)}
newly = None
for it in range(60):
    allf = sorted(os.path.join(dp, f) for root in ('src/main/java', 'stubs') for dp, _, fs in os.walk(root) for f in fs if f.endswith(('.java', '.kt')))
    live = [f for f in allf if f not in held]
    kt = [f for f in live if f.endswith('.kt')]
    jv = [f for f in live if f.endswith('.java')] + rfiles
    open(OUT + '/args', 'w').write('\n'.join(kt + jv))
    shutil.rmtree(OUT + '/c', ignore_errors=True)
    # kotlinc again only when a Kotlin file names a class that was just held out
    names = {os.path.basename(f).rsplit('.', 1)[0] for f in newly} if newly is not None else None
    if kt and (names is None or any(re.search(r'\b(' + '|'.join(map(re.escape, names)) + r')\b', open(f, encoding='utf-8', errors='replace').read()) for f in kt)):
        shutil.rmtree(OUT + '/k', ignore_errors=True)
        k = subprocess.run(['java', '-Xmx8g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn', '-Xnullability-annotations=@android.annotation:ignore', '-no-stdlib', '-no-reflect', '-jvm-target', '17',
                            '-cp', cp, '-d', OUT + '/k', '@' + OUT + '/args'], capture_output=True, text=True)
        bad = errfiles(k.stdout + k.stderr, r'^(?:e: file://)?(\S+?\.kt):\d+:\d+:? (?:error|e)') & set(kt)
        if k.returncode and not bad: sys.exit('kotlinc failed without file errors:\n' + (k.stdout + k.stderr)[-3000:])
        if bad:
            held |= bad; newly = None; print(f'round {it}: kotlin holds out {len(bad)}', flush=True); continue
    open(OUT + '/jargs', 'w').write('\n'.join(jv))
    j = subprocess.run(['javac', '-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-d', OUT + '/c', '-cp', cp + ':' + OUT + '/k', '@' + OUT + '/jargs'],
                       capture_output=True, text=True)
    bad = {f for f in errfiles(j.stdout + j.stderr, r'^(\S+\.java):\d+: error') if not f.startswith(OUT[1:]) and not f.startswith('..')} & set(live)
    if j.returncode and not bad: sys.exit('javac failed without file errors:\n' + (j.stdout + j.stderr)[-3000:])
    if not bad: break
    held |= bad; newly = bad; print(f'round {it}: java holds out {len(bad)}', flush=True)
with open(LIST, 'w', encoding='utf-8') as o:
    o.write('# Files kept out of the build until they compile (paths from the repository root); see README.\n'
            '# Written by build/held-out-update.py; build/held-out-keep.txt holds the ones kept out on purpose.\n')
    o.write(''.join(f + '\n' for f in sorted(held)))
print(f'{len(allf) - len(held)} of {len(allf)} files compile; {len(held)} held out')
