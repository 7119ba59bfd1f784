/*
 * Holds a point in the unit square, with x and y from 0 to 1, plus two per-axis factors, and
 * builds 28 preset points by id. The presets sit on corners, edge midpoints or the centre. Their
 * factors are 0, ±0.5, ±1, ±0.5√2 or ±(1 + 0.5√2), and each call returns a new object.
 */
package com.smart.collage.classes;

public class ScalablePoint {
	public double x = 0;
	public double y = 0;
	public double drx = 1;
	public double dry = 1;
	
	public ScalablePoint(double x, double y, double drx, double dry) {
		this.x = x;
		this.y = y;
		this.drx = drx;
		this.dry = dry;
	}
	
	/**
	 * Java picks this overload when every argument fits in float, as with unit factors. Any factor
	 * built from sqrt2 is a double, so those calls go to the first constructor.
	 */
	public ScalablePoint(float x, float y, float drx, float dry) {
		this.x = x;
		this.y = y;
		this.drx = drx;
		this.dry = dry;
	}
	
	/**
	 * Ids outside 0 to 27 give the same point as id 0.
	 */
	public static ScalablePoint getSpecialPoint(int id) {
		ScalablePoint p = null;
		double sqrt2 = Math.sqrt(2);
		switch (id) {
			case 0: p = new ScalablePoint(0.0f, 0.0f, 1, 1); break;
			case 1: p = new ScalablePoint(1.0f, 0.0f, -1, 1); break;
			case 2: p = new ScalablePoint(1.0f, 1.0f, -1, -1); break;
			case 3: p = new ScalablePoint(0.0f, 1.0f, 1, -1); break;
			
			// Ids 4 to 15 form four triples. The two corners that share an edge get 1 + 0.5√2,
			// about 1.707, on the axis along that edge, and the centre gets ±0.5√2 on the other
			// axis.
			case 4: p = new ScalablePoint(0.0f, 0.0f, 1 + 0.5*sqrt2, 1); break;
			case 5: p = new ScalablePoint(1.0f, 0.0f, -1 - 0.5*sqrt2, 1); break;
			case 6: p = new ScalablePoint(0.5f, 0.5f, 0, -0.5 * sqrt2); break;
			
			case 7: p = new ScalablePoint(1.0f, 0.0f, -1, 1 + 0.5 * sqrt2); break;
			case 8: p = new ScalablePoint(1.0f, 1.0f, -1, -1 - 0.5 * sqrt2); break;
			case 9: p = new ScalablePoint(0.5f, 0.5f, 0.5 * sqrt2, 0); break;
			
			case 10: p = new ScalablePoint(1.0f, 1.0f, -1 - 0.5 * sqrt2, -1); break;
			case 11: p = new ScalablePoint(0.0f, 1.0f, 1 + 0.5 * sqrt2, -1); break;
			case 12: p = new ScalablePoint(0.5f, 0.5f, 0, 0.5 * sqrt2); break;
			
			case 13: p = new ScalablePoint(0.0f, 0.0f, 1, 1 + 0.5*sqrt2); break;
			case 14: p = new ScalablePoint(0.0f, 1.0f, 1, -1 - 0.5*sqrt2); break;
			case 15: p = new ScalablePoint(0.5f, 0.5f, -0.5 * sqrt2, 0); break;
			
			// Ids 16 to 23 use each edge midpoint twice; the pair differs only in the sign of the
			// 0.5 factor along that edge.
			case 16: p = new ScalablePoint(0.5f, 0.0f, -0.5f, 1); break;
			case 17: p = new ScalablePoint(0.5f, 0.0f, 0.5f, 1); break;
			case 18: p = new ScalablePoint(1.0f, 0.5f, -1, -0.5f); break;
			case 19: p = new ScalablePoint(1.0f, 0.5f, -1, 0.5f); break;
			case 20: p = new ScalablePoint(0.5f, 1.0f, 0.5f, -1); break;
			case 21: p = new ScalablePoint(0.5f, 1.0f, -0.5f, -1); break;
			case 22: p = new ScalablePoint(0.0f, 0.5f, 1, 0.5f); break;
			case 23: p = new ScalablePoint(0.0f, 0.5f, 1, -0.5f); break;
			
			case 24: p = new ScalablePoint(0.5f, 0.5f, -0.5f, -0.5f); break;
			case 25: p = new ScalablePoint(0.5f, 0.5f, 0.5f, -0.5f); break;
			case 26: p = new ScalablePoint(0.5f, 0.5f, 0.5f, 0.5f); break;
			case 27: p = new ScalablePoint(0.5f, 0.5f, -0.5f, 0.5f); break;
			
			default: p = new ScalablePoint(0.0f, 0.0f, 1, 1); break;
		}
		return p;
	}
}
