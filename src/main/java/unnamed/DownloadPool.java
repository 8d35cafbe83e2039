package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 Simple thread pool abstraction using one thread per worker
 */
public class DownloadPool {
    private final ExecutorService executor;
    private final List<DownloadWorker> workers;
    private int maxWorkers;
    private boolean started = false;

    public DownloadPool(int workers){
        this.maxWorkers = workers;
        // The fixed pool has one thread per allowed worker, so all workers run at once.
        this.executor = Executors.newFixedThreadPool(workers);
        this.workers = new ArrayList<DownloadWorker>(workers);
    }

    public void start(){
        // The executor is shut down after the first start, so a pool can start only once.
        if (started)
            throw new IllegalStateException("Download has already started");
        started = true;
        for (DownloadWorker worker : this.workers){
            this.executor.execute(worker);
        }
        // shutdown lets the submitted workers finish but rejects new tasks.
        this.executor.shutdown();
    }


    /**
     Add a worker to the pool. This will throw an exception if a worker is being added to a full
     thread pool
     */
    public void addWorker(DownloadWorker worker){
        if(this.workers.size() >= this.maxWorkers)
            throw new IllegalStateException("Attempted to add worker to a" +
                    " full threadpool");
        this.workers.add(worker);
    }


    public boolean isFinished(){
        // Stays false before start because the executor has not been shut down yet.
        return this.executor.isTerminated();
    }

    /**
     Get the workers in this thread pool
     @return List of workers
     */
    public List<DownloadWorker> getWorkers(){
        //Return list that cannot be modified
        return Collections.unmodifiableList(workers);
    }
}
