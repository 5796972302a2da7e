/*
 * Runs a shell command in a child process and returns its standard output followed by its standard
 * error as one string, or null if starting or waiting on the process throws. The static runIt
 * builds a single-use instance whose run method starts the process, drains each output stream on
 * its own thread into a separate StringBuilder, waits for the exit code, then waits for both
 * reader threads before joining the texts. The string constants are dumpsys command lines in the
 * form runIt accepts. The getters expose the captured output and exit code, but runIt keeps no
 * reference to the instance it creates.
 */
package com.fenvorio.cpucooler.futureappmaker.utils;

import com.fenvorio.cpucooler.futureappmaker.app.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RunScript {
  
  public static final String RUNNING_APPS_INFO = "dumpsys activity";
  public static final String BATTERY_DUMP_STATE_STATS = "dumpsys batterystats enable";
  public static final String BATTERY_DUMP_STATE_INFO = "dumpsys batteryinfo";
  public static final String BATTERY_DUMP_STATS_CHECK_IN = "dumpsys batterystats --charged --checkin";
  
  private static final String TAG = RunScript.class.getSimpleName();
  
  private String command;
    private String stdout;
    private String stderr;
    private int retValue;

    private RunScript(String command){
        this.command = command;
    }

    public static String runIt(String command){
        return new RunScript(command).run();
    }
      
    private String run(){
      try {
        
        // exec(String) splits the command on whitespace and starts the program directly, without a
        // shell, so pipes, redirection and quoting are not interpreted.
        final Process m_process = Runtime.getRuntime().exec(command);

        final StringBuilder sbRead = new StringBuilder();

        // Stdout and stderr are each read on their own thread, so neither pipe fills up and stalls
        // the process while the other one is being read.
        Thread tout = new Thread(new Runnable() {
            public void run() {
                // Each line gets a trailing "\n", so output "a\nb" with no final newline is
                // returned as "a\nb\n".
                BufferedReader reader = new BufferedReader(new InputStreamReader(m_process.getInputStream()), 8192);
                try {
                    String line;
                    while((line = reader.readLine()) != null)
                        sbRead.append(line).append("\n");
                } catch (IOException e) {
                  e.printStackTrace();
                } finally{
                  try {
                    reader.close();
                  } catch (IOException e) {
                  }
                }
            }
        });
        tout.start();

        final StringBuilder sbErr = new StringBuilder();

        Thread terr = new Thread(new Runnable() {
            public void run() {
                BufferedReader reader = new BufferedReader(new InputStreamReader(m_process.getErrorStream()), 8192);
                try {
                    String line;
                    while((line = reader.readLine()) != null)
                        sbErr.append(line).append("\n");
                } catch (IOException e) {
                  e.printStackTrace();
                } finally{
                  try {
                    reader.close();
                  } catch (IOException e) {
                  }
                }
            }
        });
        terr.start();

        // The process may have exited while the readers are still appending. Stdout is polled
        // every 50 ms until fully read, and the stderr reader is waited for too.
        retValue = m_process.waitFor();
        AppConfig.log(TAG, "RetValue: " + retValue);

        while(tout.isAlive()) Thread.sleep(50);
        terr.join();

        // The builders are read only after both reader threads have finished, so no append is
        // still running at this point.
        stdout = sbRead.toString();
        stderr = sbErr.toString();

        // The two texts are joined with no separator; stderr starts on a new line only because
        // every captured stdout line ends in "\n".
        return stdout + stderr;
    } catch (IOException e) {
        // Only exceptions lead to null; a non-zero exit code still returns the captured text and
        // is only logged.
        return null;
    } catch (InterruptedException e) {
        return null;
    } catch (Exception e){
        return null;
    }

    }

    public String getCommand() {
        return command;
    }

    public String getStdout() {
        return stdout;
    }

    public String getStderr() {
        return stderr;
    }

    public int getRetValue() {
        return retValue;
    }
  
}
