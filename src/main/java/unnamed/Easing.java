/*
 * Maps elapsed time within a duration to a value that starts at begin and moves by change.
 */
package unnamed;

public interface Easing {

    public abstract double ease(double time, double begin, double change, double duration);
}
