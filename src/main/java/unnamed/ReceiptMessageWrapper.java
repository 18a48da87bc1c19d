package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A read receipt: the ids of the users who have read the messages sent to them.
 */
public class ReceiptMessageWrapper {

    public List<String> list = new ArrayList<>();

    public ReceiptMessageWrapper(List<String> list) {
        this.list = list;
    }
}
