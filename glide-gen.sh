#!/bin/bash
# Regenerates the Glide annotation-processor output that this project checks in (the build itself runs no
# processor): GlideApp, GlideRequest, GlideOptions in common/img and com.bumptech.glide.Generated{AppGlideModuleImpl,
# RequestManagerFactory}, from common/img/LiveGlideModule.java, with com.github.bumptech.glide:compiler:${glide.version}.
# The processor also writes a GlideRequests; that one is NOT copied: the app's checked-in GlideRequests.java is kept
# (running the processor in the normal build fails: "FilerException: Attempt to recreate a file for type
# ...common.img.GlideRequests"). Run after `mvn compile` (needs target/classes with the unzipped aar classes).
set -euo pipefail
cd "$(dirname "$0")"
V=$(sed -n 's|.*<glide.version>\(.*\)</glide.version>.*|\1|p' pom.xml)
[ -d target/classes/androidx ] || { echo "run mvn compile first" >&2; exit 1; }
mvn -B -q -Dstyle.color=never dependency:build-classpath -Dmdep.outputFile=target/cp.txt
mvn -B -q -Dstyle.color=never dependency:copy -Dartifact=com.github.bumptech.glide:compiler:$V -DoutputDirectory=target/glide-compiler
ANN=$(tr ':' '\n' < target/cp.txt | grep "/glide/annotations/$V/")
IMG=src/main/java/com/lorneno/liveonepick/common/img
rm -rf target/glide-gen && mkdir -p target/glide-gen
javac --release 17 -nowarn -proc:only -processorpath "target/glide-compiler/compiler-$V.jar:$ANN" \
  -cp "target/classes:$(cat target/cp.txt)" -s target/glide-gen $IMG/LiveGlideModule.java
cp target/glide-gen/com/lorneno/liveonepick/common/img/{GlideApp,GlideRequest,GlideOptions}.java $IMG/
mkdir -p src/main/java/com/bumptech/glide
cp target/glide-gen/com/bumptech/glide/Generated*.java src/main/java/com/bumptech/glide/
echo "generated with glide compiler $V; the processor's own GlideRequests is left in target/glide-gen:"
diff -q target/glide-gen/com/lorneno/liveonepick/common/img/GlideRequests.java $IMG/GlideRequests.java || true
