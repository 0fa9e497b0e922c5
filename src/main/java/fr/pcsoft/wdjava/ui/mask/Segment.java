/*
 * Holds the type and length given to a date-time mask segment. The position starts at 0 until
 * setPosition is called. The text and index arguments are not kept.
 */
package fr.pcsoft.wdjava.ui.mask;

class Segment
{
  private int position;
  private int type;
  private int length;
  final DateTimeMask owner;

  public Segment(DateTimeMask datetimemask, String text, int index, int type, int length)
  {
    owner = datetimemask;
    position = 0;
    this.type = 15;
    this.length = 0;
    this.type = type;
    this.length = length;
  }

  public int getType()
  {
    return type;
  }

  public int getLength()
  {
    return length;
  }

  public int getPosition()
  {
    return position;
  }

  public void setPosition(int position)
  {
    this.position = position;
  }
}
