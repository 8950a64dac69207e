/**
 * Holds form2, the forum list file name (default "forums.lst") and a version field that
 * unit2_globals_init sets to 1.
 */
final class unit2_globals
{
unit2_globals Ptr = this; 	//because this object is globals
public tform2 form2;
public java.lang.StringBuffer forumlistfile = new java.lang.StringBuffer("forums.lst");
public short    unit2D_ver = 1;

public  unit2_globals()
{
}
public void     unit2_globals_init(global parent)
{
unit2D_ver = 1;
}

public void     unit2_globals_init2(global parent)
{
}
	}
