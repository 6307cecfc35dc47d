#!/bin/bash
# Starts the app under Robolectric (its host here) from the launcher named in the manifest, against
# the server replacement on a loopback port, then does the given steps as a user would and prints
# each screen (PNGs under target/start/). Usage: bash stubs/start.sh [step...]
# Steps: click ID|TEXT | type ID TEXT | sms ID PHONE | row ID POSITION (a list's row, a TabLayout's tab) | back |
#        open CLASS [KEY=VALUE | KEY:int=N | KEY:long=N | KEY:double=D | KEY:bool=B | KEY:BEAN=JSON ...] | scan TEXT |
#        wait SECONDS
cd "$(dirname "$0")/.." || exit 1
mkdir -p target/start
printf '%s\n' "$@" > target/start/steps.txt
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.steps=target/start/steps.txt
