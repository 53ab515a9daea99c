#!/bin/sh
# Unpacks the aars that Maven copied into target/aar (and target/test-aar), puts their classes
# beside the project's, and has Debian's aapt make R.java (for the app and each library that reads
# its own R) and target/resources.apk, which Robolectric loads.
set -e
cd target
mkdir -p classes test-classes generated-sources/r
res= packages=
for aar in aar/*.aar test-aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case $aar in aar/*) out=classes ;; *) out=test-classes ;; esac
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d $out
    if [ -d "$dir/res" ]; then
        # aapt 10 knows no short <id name="..."/>.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J generated-sources/r -F resources.apk
