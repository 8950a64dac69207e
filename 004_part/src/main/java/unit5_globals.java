/**
 * Holds form5, which checkfornew hides when new messages arrive, and a version field that init
 * sets to 1.
 */
final class unit5_globals
{
unit5_globals Ptr = this; 	//because this object is globals
public tform5 form5;
public short    unit5D_ver = 1;

public  unit5_globals()
{
}
public void     unit5_globals_init(global parent)
{
unit5D_ver = 1;
}

public void     unit5_globals_init2(global parent)
{
}
	}
