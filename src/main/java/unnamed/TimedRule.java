/*
 * Pairs an integer time with a rule string, both kept in public fields.
 */
package unnamed;

/**
 * 时间和规则
 */
public class TimedRule {

    public int time;

    public String rule;

    public TimedRule(int time, String rule) {
        this.time = time;
        this.rule = rule;
    }

}
