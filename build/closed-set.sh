#!/bin/bash
# Remakes build/excluded-sources.txt: the files of src/main/java and stubs/ that do not compile yet as a closed set.
# Starts from every file, leaves out each one that javac reports, and repeats until what stays compiles.
cd "$(dirname "$0")/.." || exit 1
dir=${BUILD_DIR:-$PWD/target}
: > build/excluded-sources.txt
while :; do
  mvn -q -B -Pwhole compile -Dbuild.dir="$dir" -Dexcluded.sources="$PWD/build/excluded-sources.txt" > /dev/null 2>&1
  new=$(grep ': error: ' "$dir/whole-errors.txt" | sed -n "s|^$dir/included-src/\([^:]*\.java\):.*|\1|p" | sort -u)
  [ -z "$new" ] && break
  { cat build/excluded-sources.txt; echo "$new"; } | sort -u > build/excluded.tmp && mv build/excluded.tmp build/excluded-sources.txt
  echo "left out: $(wc -l < build/excluded-sources.txt)"
done
grep ': error: ' "$dir/whole-errors.txt" | head
