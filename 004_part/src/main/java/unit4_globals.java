/**
 * Holds form4, whose memo displayfile fills from the main board file, and a version field that
 * init sets to 1.
 */
final class unit4_globals
{
unit4_globals Ptr = this; 	//because this object is globals
public tform4 form4;
public short    unit4D_ver = 1;

public  unit4_globals()
{
}
public void     unit4_globals_init(global parent)
{
unit4D_ver = 1;
}

public void     unit4_globals_init2(global parent)
{
}
	}
