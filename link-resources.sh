#!/bin/bash
# Unpacks the support library AARs that Maven copied to target/aars, puts their classes on the
# class path and links their resources with the app's through aapt, which also writes R.
set -e
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename $aar .aar)
    unzip -qo $aar -d $d
    classes=$t/classes
    case $d in *androidx.test*) classes=$t/test-classes ;; esac
    for jar in $d/classes.jar $d/libs/*.jar; do
        [ -f $jar ] && { unzip -qo $jar -x 'META-INF/*' -d $classes || [ $? = 11 ]; }
    done
    if [ -n "$(ls -A $d/res 2>/dev/null)" ] && [ $classes = $t/classes ]; then
        res+=(-S $d/res)
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/resources.ap_ --extra-packages ${packages#:}
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.prilalia.kamusinggrisoffline
END
