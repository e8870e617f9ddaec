// Stand-in for the Bukkit API's scheduler: tasks run on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Ticks advance only through tick(); ids are list sizes.
 */
public class BukkitScheduler {
    public record Task(Runnable task, long delay, long period, long from) {
    }

    public final List<Task> tasks = new ArrayList<>();
    private long tick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, delay, period, tick));
        return tasks.size();
    }

    public void tick() {
        tick++;
        for (Task t : List.copyOf(tasks)) {
            long since = tick - t.from() - t.delay();
            if (since >= 0 && since % t.period() == 0)
                t.task().run();
        }
    }
}
