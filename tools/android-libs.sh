#!/bin/sh
# Usage: android-libs.sh <project.basedir> <project.build.directory>
# 1. classes.jar of every main-scope AAR  -> target/classes      (javac and surefire see them there)
# 2. classes.jar of every test-scope AAR  -> target/test-classes
# 3. src/ of every apklib                 -> target/generated-sources/apklib (added as a source root)
# 4. aapt: app res first, then every library's res, R.java for the app and each library package,
#    binary resources into target/resources.ap_ (read by Robolectric via test_config.properties)
set -eu
B="$1"; T="$2"; L="$T/android-libs"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/generated-sources/apklib" "$L/res"

classes_into() { # $1 = archive (aar), $2 = destination dir
  tmp=$(mktemp -d)
  (cd "$tmp" && jar xf "$1" classes.jar)
  if [ -f "$tmp/classes.jar" ]; then
    mkdir "$tmp/x" && (cd "$tmp/x" && jar xf ../classes.jar) && rm -rf "$tmp/x/META-INF"
    cp -R "$tmp/x/." "$2/"
  fi
  rm -rf "$tmp"
}
res_of() { # $1 = archive (aar or apklib): unpack res/ + manifest, remember dir and package if res is not empty
  n=$(basename "$1"); d="$L/res/$n"; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$1" res AndroidManifest.xml)
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -n 1)" ]; then
    printf '%s\n' "$d/res" >> "$L/res-dirs.txt"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1 >> "$L/packages.txt"
  fi
}
: > "$L/res-dirs.txt"; : > "$L/packages.txt"
for f in "$L"/aar-main/*.aar; do [ -e "$f" ] || continue; classes_into "$f" "$T/classes"; res_of "$f"; done
for f in "$L"/aar-test/*.aar; do [ -e "$f" ] || continue; classes_into "$f" "$T/test-classes"; done
for f in "$L"/apklib/*.apklib; do
  [ -e "$f" ] || continue
  tmp=$(mktemp -d); (cd "$tmp" && jar xf "$f" src); [ -d "$tmp/src" ] && cp -R "$tmp/src/." "$T/generated-sources/apklib/"; rm -rf "$tmp"
  res_of "$f"
done
# ViewPagerIndicator 2.4.1 declares a private hasDividerBeforeChildAt(int); android-all's LinearLayout has a
# protected (hidden) method of that name, so javac refuses the weaker access: widen it.
f="$T/generated-sources/apklib/com/viewpagerindicator/IcsLinearLayout.java"
[ -f "$f" ] && sed -i 's/private boolean hasDividerBeforeChildAt(int/protected boolean hasDividerBeforeChildAt(int/' "$f"
# Pull-to-refresh 2.1.1's setRefreshing() shows the header but calls no listener; the app starts its first loads
# with it, as with the library's later sources: call the listener as a release does.
f="$T/generated-sources/apklib/com/handmark/pulltorefresh/library/PullToRefreshBase.java"
[ -f "$f" ] && grep -q 'setState(State.MANUAL_REFRESHING, doScroll);$' "$f" && sed -i 's/setState(State.MANUAL_REFRESHING, doScroll);$/&\
			if (null != mOnRefreshListener) mOnRefreshListener.onRefresh(this);\
			else if (null != mOnRefreshListener2 \&\& mCurrentMode == Mode.PULL_FROM_END) mOnRefreshListener2.onPullUpToRefresh(this);\
			else if (null != mOnRefreshListener2) mOnRefreshListener2.onPullDownToRefresh(this);/' "$f"

set -- package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" --custom-package com.peldara.shop -S "$B/src/main/res"
while read -r d; do set -- "$@" -S "$d"; done < "$L/res-dirs.txt"
pk=$(sort -u "$L/packages.txt" | paste -sd: -)
[ -n "$pk" ] && set -- "$@" --extra-packages "$pk"
exec aapt "$@"
