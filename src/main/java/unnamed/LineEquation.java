/*
 * Models a line as slope*x + offset - yFactor*y = 0, built from two points, and evaluates that
 * expression at any point: zero means on the line, and the sign tells the side.
 */
package unnamed;

class LineEquation {
  LineEquation(double slope, double offset, double yFactor) {
    this.slope = slope;
    this.offset = offset;
    this.yFactor = yFactor;
  }

  static LineEquation fromPoints(Point2 point1, Point2 point2) {
      // Equal points give 0/0 = NaN and are rejected; equal x alone gives ±Infinity, stored as the
      // vertical form x - x1 = 0.
      double newSlope = (point1.y - point2.y) / (point1.x - point2.x);
      double newO;
      double newYFactor;

      if (Double.isNaN(newSlope)) {
        throw new NumberFormatException("输入的两点有重合");
      } else if (Double.isInfinite(newSlope)) {
          // vertical line: x - point1.x = 0
          newSlope = 1.0;
          newO = -point1.x;
          newYFactor = 0.0;
      } else {
          newO = (point1.x * point2.y - point2.x * point1.y) / (point1.x - point2.x);
          newYFactor = 1.0;
      }

      return new LineEquation(newSlope, newO, newYFactor);
  }

  static double valueAt(LineEquation line, Point2 point) {
    return line.slope * point.x + line.offset - line.yFactor * point.y;
  }

  double slope, offset, yFactor;
}
