/*
 * Joins a raw BlockingQueue and TaskSink into one type and adds no members.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;

interface TaskQueue extends BlockingQueue, TaskSink {
}
