package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

import pelmemex.Constants;

/** the arrows of a game: they rise to the target line and are judged when their key is pressed. */
public final class Chart
{
	/**
	 * the time between two arrows in milliseconds */
	private static final int BEAT = 600;

	/**
	 * the judgement windows in milliseconds from the due time: perfect, great, good; past good an arrow
	 * of the pressed lane is bad, until it is out of reach */
	private static final int PERFECT = 60, GREAT = 120, GOOD = 200, REACH = 300;

	/**
	 * the y of the target line, under the score bar */
	private static final int TARGET_Y = 40;

	/**
	 * the x of each lane (1 up, 2 down, 3 left, 4 right) and the arrow drawn in it */
	private static final int[] laneX = { 0, 135, 105, 75, 165 };
	private static final String[] arrows = { "", "\u2191", "\u2193", "\u2190", "\u2192" };

	/**
	 * the due time of the first arrow */
	private int firstDue;

	/**
	 * the time an arrow shows before it is due, and its speed in pixels a millisecond */
	private int leadTime;
	private float speed;

	/**
	 * the lane of each arrow, and whether it has been judged (or missed) */
	private int[] lanes;
	private boolean[] judged;

	/**
	 * the next arrow to come due, and the next arrow to check for a miss */
	private int nextDue, nextMiss;

	/**
	 * the time of the last update */
	private int time;

	/**
	 * the touch mark: its position and whether the pointer is pressed */
	private int touchX, touchY;
	private boolean touching;

	/**
	 * creates the arrows of a song.
	 * 
	 * @param firstDue due time of the first arrow
	 * @param lastDue latest due time of an arrow
	 * @param leadTime how long an arrow shows before it is due
	 * @param speed pixels an arrow moves a millisecond
	 */
	public Chart(int firstDue, int lastDue, int leadTime, float speed)
	{
		this.firstDue = firstDue;
		this.leadTime = leadTime;
		this.speed = speed;

		Random random = new Random();
		lanes = new int[(lastDue - firstDue) / BEAT + 1];
		judged = new boolean[lanes.length];
		for (int i = 0; i < lanes.length; i++)
			lanes[i] = 1 + random.nextInt(4);
	}

	/** returns the due time of an arrow. */
	private int dueTime(int index)
	{
		return firstDue + index * BEAT;
	}

	/**
	 * draws the target line, the arrows on screen and the touch mark.
	 * 
	 * @param context GraphicsContext to draw with
	 */
	public final void draw(GraphicsContext context)
	{
		context.setFont(Constants.mediumFont);
		context.setColor(0x808080);
		for (int lane = 1; lane < laneX.length; lane++)
			context.drawString(arrows[lane], laneX[lane], TARGET_Y, Graphics.TOP | Graphics.HCENTER);

		context.setColor(0xffff00);
		for (int i = nextMiss; i < lanes.length && dueTime(i) - leadTime <= time; i++)
		{
			if (!judged[i])
				context.drawString(arrows[lanes[i]], laneX[lanes[i]],
						TARGET_Y + (int)((dueTime(i) - time) * speed), Graphics.TOP | Graphics.HCENTER);
		}

		if (touching)
		{
			context.setColor(0xffffff);
			context.drawString("o", touchX, touchY, Graphics.BASELINE | Graphics.HCENTER);
		}
	}

	/**
	 * judges a lane key pressed.
	 * 
	 * @param lane the lane of the key: 1 up, 2 down, 3 left, 4 right
	 * @param now the time of the press
	 * @return 1 perfect, 2 great, 3 good, 5 bad, 4 miss (the arrow in reach is of another lane), 0 no arrow in reach
	 */
	public final int judge(int lane, int now)
	{
		time = now;
		int nearest = -1;
		for (int i = nextMiss; i < lanes.length && dueTime(i) - REACH <= now; i++)
		{
			if (!judged[i] && Math.abs(dueTime(i) - now) <= REACH
					&& (nearest < 0 || Math.abs(dueTime(i) - now) < Math.abs(dueTime(nearest) - now)))
				nearest = i;
		}
		if (nearest < 0) return 0;

		judged[nearest] = true;
		int distance = Math.abs(dueTime(nearest) - now);
		if (lanes[nearest] != lane) return 4;
		if (distance <= PERFECT) return 1;
		if (distance <= GREAT) return 2;
		if (distance <= GOOD) return 3;
		return 5;
	}

	/**
	 * returns the lane of an arrow that has come due since the last call, each arrow once.
	 * 
	 * @param now the current time
	 * @return the lane, or -1 if no arrow has come due
	 */
	public final int nextNoteLane(int now)
	{
		time = now;
		if (nextDue < lanes.length && dueTime(nextDue) <= now)
			return lanes[nextDue++];
		return -1;
	}

	/**
	 * checks for an arrow that has left its last window unjudged; it counts once.
	 * 
	 * @param now the current time
	 * @return false if an arrow was missed, else true
	 */
	public final boolean checkMiss(int now)
	{
		time = now;
		while (nextMiss < lanes.length && dueTime(nextMiss) + REACH < now)
		{
			if (!judged[nextMiss])
			{
				judged[nextMiss++] = true;
				return false;
			}
			nextMiss++;
		}
		return true;
	}

	/** shows the touch mark where the pointer is pressed. */
	public final void pushEffect(int x, int y)
	{
		touchX = x;
		touchY = y;
		touching = true;
	}

	/** hides the touch mark when the pointer is released. */
	public final void updateEffect()
	{
		touching = false;
	}
}
