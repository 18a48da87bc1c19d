/*
 * Wraps a raw LinkedList of chat text items, and every method treats a null list as empty.
 */
package unnamed;

import com.mm.michat.zego.bean.BullectChatBean;

import java.util.LinkedList;

/**
 * FIFO of bullet chat text items: add puts at the tail, poll and peek work on the head.
 */
public class BulletChatQueue {

    private  LinkedList queue;

    public BulletChatQueue() {
        queue = new LinkedList();
    }



    public void clear() {
        if (queue != null)
            queue.clear();
    }

    public boolean isEmpty() {
        if (queue != null)
            return queue.isEmpty();
        else
            return true;
    }

    public void add(BullectChatBean.TextBean t) {

        if (queue != null)
            queue.addLast(t);
    }

    /**
     * 出队列
     */
    public void poll() {
        if (queue != null && !queue.isEmpty()) {
            // remove(0) drops the head, which is the same item peek returns.
            queue.remove(0);
        }
    }

    public int size() {
        if (queue != null)
            return queue.size();
        else
            return 0;
    }

    /**
     * An empty queue returns a new blank TextBean rather than null, so callers use isEmpty to tell
     * the two apart.
     */
    public BullectChatBean.TextBean peek() {
        if (queue != null && queue.size()!=0) {
            return (BullectChatBean.TextBean) queue.getFirst();
        } else {
            return new BullectChatBean.TextBean();
        }

    }

    /**
     * 获得集合
     */
    public LinkedList getQueue() {
        // Returns the live list itself, so changes made through it show up in this queue.
        return queue;
    }
}
