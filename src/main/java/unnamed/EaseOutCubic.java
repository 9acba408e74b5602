/*
 * Cubic ease-out: with time 0.5, duration 1, begin 0 and change 10, t becomes -0.5, giving
 * 10*(-0.125+1)=8.75.
 */
package unnamed;

public class EaseOutCubic implements Easing {

    public double ease(double time, double begin, double change, double duration) {
        return change * ((time = time / duration - 1) * time * time + 1) + begin;
    }

}
