/*
 * Starts a feature-calculation Python script for one image and dataset. runFeatCalc reads the
 * environment by running "env", builds the command line from OMERO_PYTHONPATH and the four quoted
 * arguments, and then either writes a job script for qsub or launches the script directly. main is
 * a command-line wrapper that reads flags and calls runFeatCalc once.
 */
package edu.cmu.search.bridges;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;
import java.util.Properties;

/**
 *
 * 	Python path is found in env variable $OMERO_PYTHONPATH.
 *	
 *	1) If env variable $PBS_OMERO is "y", create a job script and submit it with qsub,
 *	   otherwise run the feature calculation script directly
 *	2) Return the qsub command, an empty string, or "BAD" on failure
 */
public class RunPython {

	public static String py = "python";
	public static String sep = " ";
	/**
	 * Appended directly to OMERO_PYTHONPATH, so that value must end with a path separator.
	 */
	public static String py_file = "feat_calc_from_bridge.py";
        
public static void main(String[] args) throws Exception {

		if (args.length == 0) {
			System.out.println("Usage: java RunPython arg1 arg2 ...");
			return;
		}
		
		String iid = "";
		String did = "";
		String userid = "";
		String passwd = "";
		// Each flag takes the following argument as its value; a flag given last indexes past the
		// end and throws.
		for (int f = 0; f < args.length; f++) {
			if ("-iid".equals(args[f]))
				iid = args[f + 1];
			else if ("-did".equals(args[f]))
				did = args[f + 1];
			else if ("-uid".equals(args[f]))
				userid = args[f + 1];
			else if ("-pw".equals(args[f]))
				passwd = args[f + 1];
		}
		runFeatCalc(iid, did, userid, passwd);
	}


public static String runFeatCalc(String ImageID, String DatasetID, String LoginID, String Group)
{

	String query_python = "";
	try {
		String s = System.getProperty("line.separator");
		String SEP = "_";
		Date today;
		Properties env = new Properties();
		Process envProcess;
		String python_dir;
		String pbs ;
		// The output of "env" is loaded as Properties, one NAME=value line per variable.
		envProcess = Runtime.getRuntime().exec("env");
		env.load(envProcess.getInputStream());		
		python_dir = (String) env.get("OMERO_PYTHONPATH");
		pbs = (String) env.get("PBS_OMERO");		
		envProcess.destroy();
		
		// Each argument is wrapped by shellQuote, so this line can be written into a bash job
		// script.
		query_python = py + sep + python_dir + py_file + sep + shellQuote(ImageID) + sep + shellQuote(DatasetID) + sep + shellQuote(LoginID) + sep + shellQuote(Group);
		String query_qsub = "";
		if ("y".equals(pbs)) {

		    today = new Date();
		    Long t = today.getTime();		    		    			
			// The millisecond timestamp keeps names distinct across calls, e.g.
			// "job_FeatCalc_42_u1_<millis>.sh" in the Python directory.
			String sh_file = python_dir + "job_FeatCalc_" + ImageID +SEP + LoginID + SEP + Long.toString(t) + ".sh";
					    			
			BufferedWriter out = new BufferedWriter(new FileWriter(sh_file));
			out.write("#!/bin/bash" + s);
			out.write("#" + s);
			out.write("#$ -j y" + s);
			out.write("#$ -S /bin/bash" + s);
			out.write("#$ -cwd" + s);
			out.write("#$ -o Info_FeatCalc.stdout" + s);
			out.write("#$ -e info_FeatCalc.stderr" + s);
			out.write("cd $PBS_O_WORKDIR" + s);			
			out.write(query_python + s);			
			out.close();
			query_qsub = "qsub " + sh_file;
			// Both children share this process's streams, so no unread pipe can fill up and block them.
			new ProcessBuilder("qsub", sh_file).inheritIO().start();
			// qsub runs asynchronously; the pause gives it time to read the script before it is
			// deleted.
			Thread.sleep(5000);
			File f = new File(sh_file);
	    	f.delete();
		} 
		else {
			// This path passes the arguments as separate process arguments, so they need no shell
			// quoting.
			new ProcessBuilder(py, python_dir + py_file, String.valueOf(ImageID), String.valueOf(DatasetID), String.valueOf(LoginID), String.valueOf(Group)).inheritIO().start();
		}	
		// Gives the qsub command on the job path and "" on the direct path.
		return query_qsub;
	} catch (Throwable t) {
		t.printStackTrace();
                return "BAD";
	}
}	

/**
 * Closes the single quotes around each embedded quote, escapes it and reopens them, e.g. a'b
 * becomes 'a'\''b'; a null value becomes 'null'.
 */
private static String shellQuote(String value)
{
	return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
}
}
