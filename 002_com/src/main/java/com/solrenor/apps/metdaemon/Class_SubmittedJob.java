/*
 * Wraps a Runnable job with scheduling state so Daemon_JobManager can run, track and reschedule
 * it. run marks the job as running, calls the wrapped job, and always reports the outcome to
 * Daemon_JobManager.endJob. restart can then move a completed job to a later start time and
 * updates the linked Class_Task to match.
 */
package com.solrenor.apps.metdaemon;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class Class_SubmittedJob implements Runnable
{
  private Runnable job;
  public int jobID;
  public String jobName;
  public Date jobSubmitted;
  public boolean jobRunning = false;
  public boolean jobCompleted = false;
  public Date jobStartDate;
  public Date jobCompletedDate;
  public Date jobStartedDate;
  public int taskID;
  public Vector errors = new Vector();
  public int numPreviousErrors = 0;
  public int failedExecutionRetries = 0;


  public Class_SubmittedJob(int jobID, int taskID,String jobName, Date jobStartDate, Runnable job)
  {
      this.taskID = taskID;
      this.jobID = jobID;
      this.job = job;
      this.jobStartDate = jobStartDate;
      this.jobName = jobName;

  }


  /**
   * If job.run() throws, the exception counts as an error of this run, so endJob treats the run
   * as failed and restart() reschedules this job.
   */
  public void run()
  {
      jobRunning = true;
      jobStartedDate = new java.util.Date();
      // Stores the error count from before this run; errors added during this run sit past this
      // index.
      numPreviousErrors = errors.size();
      try {
          job.run();
      } catch (RuntimeException e) {
          Daemon_ErrorHandling.recordError(e);
          Daemon_JobManager.addErrorByJobID(jobID, 1);
      } finally {
          jobCompleted = true;
          Daemon_JobManager.endJob(jobID, taskID, jobName, jobStartedDate, new java.util.Date(), errors);
      }
   }
    /**
     * Restarts only a completed job and returns false otherwise. It sets the next start to now
     * plus JOB_SCHEDULER_JOB_RESTART_MINUTES, clears the run flags and copies that time to the
     * task returned by Daemon_JobManager.getClassTask.
     */
    public boolean restart() {
        GregorianCalendar futureTime;
        Date nextScheduledTime;
        Class_Task task;
        if (!jobCompleted) {
            return false;
        }
        futureTime = new GregorianCalendar();
        futureTime.add(Calendar.MINUTE,  Daemon_JobManager.JOB_SCHEDULER_JOB_RESTART_MINUTES);
        nextScheduledTime = futureTime.getTime();

        jobStartDate                = nextScheduledTime;
        jobRunning                  = false;
        jobCompleted                = false;
        jobStartedDate              = null;

        task = Daemon_JobManager.getClassTask(taskID, null);
        task.startExecutionDate     = nextScheduledTime;

        return true;

    }
   /**
    * jobRunning stays true after run finishes; only restart clears it.
    */
   public boolean isJobRunning() {
      return jobRunning;
   }

}
