/** Global data class
 */
final class tool_globals
{
  tool_globals Ptr=this;

  public tool_globals()
    {
    }

  public short toolD_ver = 1;

  // "Global"-level initializer procedure
  public void tool_globals_init(global that)
  {
      // Sets the version to 1 again, the same value as the field initializer.
      this.toolD_ver = 1;
  }

  // "Global"-level initializer procedure 2
  public void tool_globals_init2(global that)
  {
  }
}
