/*
 * Holds one ChatMessage3 reference in a public field that the constructor sets.
 */
package unnamed;

public class ReferenceHolder {

    public ChatMessage3 target;

    public ReferenceHolder(ChatMessage3 h) {
        this.target = h;
    }
}
