package fr.pcsoft.wdjava.ui.mask;

class Segment
{
  private int position;
  private int maxLength;
  private int minLength;
  final DateTimeMask owner;

  public Segment(DateTimeMask datetimemask, String text, int index, int maxLength, int minLength)
  {
    owner = datetimemask;
    position = 0;
    this.maxLength = 15;
    this.minLength = 0;
    int currentPosition = position;
    this.maxLength = maxLength;
    this.minLength = minLength;
  }

  public int getMaxLength()
  {
    return maxLength;
  }

  public int getMinLength()
  {
    return minLength;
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
