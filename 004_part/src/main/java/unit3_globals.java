/**
 * Holds form3, the window listing forums with new messages, and a version field that init sets to
 * 1.
 */
final class unit3_globals
{
unit3_globals Ptr = this; 	//because this object is globals
public tform3 form3;
public short    unit3D_ver = 1;

public  unit3_globals()
{
}
public void     unit3_globals_init(global parent)
{
unit3D_ver = 1;
}

public void     unit3_globals_init2(global parent)
{
}
	}
