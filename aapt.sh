# Unpacks the AARs (classes into target/classes, aapt 1 id syntax) and makes R and resources.ap_.
set -e
T=${1:-target}; A=$T/aar; mkdir -p $A/x $T/generated-sources/r $T/classes
S=""; P="com.talrevo.luck"
for f in $A/*.aar; do n=$(basename $f .aar); rm -rf $A/x/$n; mkdir -p $A/x/$n; (cd $A/x/$n && unzip -q ../../$n.aar); [ -f $A/x/$n/classes.jar ] && (cd $T/classes && unzip -q -o ../aar/x/$n/classes.jar); if [ -d $A/x/$n/res ] && [ -n "$(ls $A/x/$n/res)" ]; then find $A/x/$n/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +; S="$S -S $A/x/$n/res"; P="$P:$(grep -o 'package="[^"]*"' $A/x/$n/AndroidManifest.xml | cut -d'"' -f2)"; fi; done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages $P -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
