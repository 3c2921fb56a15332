# Stand-in for the feature calculation script that RunPython starts. It calculates nothing: it
# appends its four arguments (image, dataset, login, group) as one line to feat_calc.log in its
# working directory, so that a run can be seen.
import sys

with open("feat_calc.log", "a") as log:
    log.write(" ".join(sys.argv[1:5]) + "\n")
