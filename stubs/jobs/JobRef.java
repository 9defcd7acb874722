// Stand-in for kotlinx coroutines' Job: a handle on a job.
package jobs;

public interface JobRef {
}
