/*
 * Mutable holder for two int values, first and second, set by the constructor and read or replaced
 * through getters and setters.
 */
package unnamed;

public class CoordinatePair {
 int first;
 int second;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public CoordinatePair(int first,int second){
        this.first=first;
        this.second=second;
    }
}
