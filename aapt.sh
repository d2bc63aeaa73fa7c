# Run by pom.xml: unpacks AARs' classes, makes R and target/app.ap_ (read by Robolectric).
set -e
t=target; mkdir -p $t/classes $t/gen $t/aar
for a in $(sed -n 's/^maven\.dependency\..*\.aar\.path=//p' $t/deps.properties); do
  d=$t/aar/$(basename $a); unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] || continue
  grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/'
  S+=" -S $d/res"; P+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -fm --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/app.ap_
javac -nowarn -d $t/classes $(find $t/gen -name '*.java')
