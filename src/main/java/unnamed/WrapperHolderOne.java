/*
 * Holds one ChatMessage3 reference in a public field that the constructor sets.
 */
package unnamed;

public class WrapperHolderOne {

    public ChatMessage3 wrapped;

    public WrapperHolderOne(ChatMessage3 msg) {
        this.wrapped = msg;
    }
}
