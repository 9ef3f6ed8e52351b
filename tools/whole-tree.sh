#!/usr/bin/env bash
# The whole-tree check: compiles every source file (kapt off) and prints the compiler's errors per
# file; the full list is in target/whole-tree-errors.txt. Exits 0 when the whole tree compiles.
cd "$(dirname "$0")/.."
mkdir -p target
mvn -B -ntp -Pwhole-tree compile > target/whole-tree.log 2>&1; rc=$?
grep -E '^\[ERROR\] /.*:\[[0-9]+,[0-9]+\] ' target/whole-tree.log | sed 's|^\[ERROR\] [^ ]*/target/main-src/|src/main/java/|' | sort -u > target/whole-tree-errors.txt
sed 's/:\[.*//' target/whole-tree-errors.txt | sort | uniq -c | sort -rn
echo "errors: $(wc -l < target/whole-tree-errors.txt) in $(sed 's/:\[.*//' target/whole-tree-errors.txt | sort -u | wc -l) files (target/whole-tree-errors.txt)"
[[ $rc == 0 ]] && echo "whole tree compiles" || grep -E 'BUILD|ERROR.*Failed' target/whole-tree.log | tail -3
exit $rc
