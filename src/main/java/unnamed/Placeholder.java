/*
 * Has no state or behaviour; it offers only a no-argument constructor.
 */
package unnamed;

public class Placeholder {

    public Placeholder() {
    }

}
