#!/usr/bin/env bash
# Android resources for the Maven build (there is no Android SDK or Gradle here):
# unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}, puts their classes on the
# class path (target/classes, target/test-classes), mends what Debian's aapt1 cannot read in their res/,
# runs aapt over src/main/res, stubs/res and theirs, compiles the R classes and writes Robolectric's test config.
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/unpacked $T/res-fixed $T/r-src

for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    dir=$T/unpacked/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $dest -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
    done
  done
done

# Library resources, mended for aapt1 in a copy
resdirs=(-S src/main/res -S stubs/res)
packages=com.seltalio.dropdownview
for dir in $T/unpacked/*; do
  [ -d "$dir/res" ] && [ -s "$dir/R.txt" ] || continue
  name=$(basename "$dir")
  fixed=$T/res-fixed/$name
  if [ ! -d "$fixed" ]; then
    cp -r "$dir/res" "$fixed"
    rm -rf "$fixed"/*-v3[0-9]* "$fixed"/*-v3[0-9]-*
    perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
      s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
      s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
      s/"android:lStar"/"android_lStar"/g;
      s/\s+android:lStar="[^"]*"//g;
    ' $(find "$fixed" -name '*.xml')
    # <macro> (material): inline each value where it is used
    perl -0 -e 'my %m; for my $f (glob "$ARGV[0]/values/*.xml") { local $/; open my $h, "<", $f; my $x = <$h>;
        $m{$1} = $2 while $x =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
      exit unless %m;
      for my $f (split /\n/, `find $ARGV[0] -name "*.xml"`) { local $/; open my $h, "<", $f; my $x = <$h>; close $h;
        my $y = $x; $y =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; $y =~ s/\@macro\/([\w.]+)/$m{$1}/g;
        if ($y ne $x) { open $h, ">", $f; print $h $y } }' "$fixed"
    # forward @id/ references in layouts
    find "$fixed" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    # a styleable may name the same attr twice
    perl -0pi -e 's{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{my ($h,$b,$t)=($1,$2,$3); my %s; $b =~ s/(\s*<attr name="([^"]+)"[^>]*?\/>)/$s{$2}++ ? "" : $1/ge; "$h$b$t"}gse' "$fixed"/values/*.xml 2>/dev/null || true
    if grep -q '"android_lStar"' -r "$fixed/values" 2>/dev/null; then
      printf '<resources><attr name="android_lStar" format="float"/></resources>\n' > "$fixed/values/lstar.xml"
    fi
  fi
  resdirs+=(-S "$fixed")
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
  packages="$packages:$pkg"
done

rm -rf $T/r-src && mkdir -p $T/r-src
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M src/main/AndroidManifest.xml "${resdirs[@]}" -A src/main/assets -I "$FRAMEWORK" \
  -J $T/r-src -F $T/resources.ap_
javac -nowarn --release 17 -d $T/classes $(find $T/r-src -name R.java)

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.elnemex
PROPS
