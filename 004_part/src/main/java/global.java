/*
 * Builds the program's shared state: one static object for each unit, plus the noclass helpers.
 * The constructor runs in three passes. It first creates every *_globals object, then calls each
 * init in a fixed order, then each init2 in that order, and last creates the noclass objects. So
 * every unit object exists before any init runs, and all unit objects are initialized before any
 * noclass object is created.
 */
import d2j.*;
class global {
static global G;
static int NumS=0;

/**
 * Only the first call sets dexit; later calls return at once.
 */
public void atexit() {
	if (dexit) return;
	dexit=true;
}

static int paramcount;
static StringBuffer paramstr[];

static dummyft d__f = new dummyft();
static dprop application = new dprop();


static tool_globals tool;
static tool_noclass_obj tool_noclass_obj_var;

static unit1_globals unit1;
static unit1_noclass_obj unit1_noclass_obj_var;

static unit2_globals unit2;
static unit2_noclass_obj unit2_noclass_obj_var;

static unit3_globals unit3;
static unit3_noclass_obj unit3_noclass_obj_var;

static unit4_globals unit4;

static unit5_globals unit5;
static unit5_noclass_obj unit5_noclass_obj_var;

boolean dexit=false;

global() {
	G=this;
  // creating and initializing globals
  tool = new tool_globals();
  unit1 = new unit1_globals();
  unit2 = new unit2_globals();
  unit3 = new unit3_globals();
  unit4 = new unit4_globals();
  unit5 = new unit5_globals();
  
  tool.tool_globals_init(this);
  unit1.unit1_globals_init(this);
  unit2.unit2_globals_init(this);
  unit3.unit3_globals_init(this);
  unit4.unit4_globals_init(this);
  unit5.unit5_globals_init(this);
  
  tool.tool_globals_init2(this);
  unit1.unit1_globals_init2(this);
  unit2.unit2_globals_init2(this);
  unit3.unit3_globals_init2(this);
  unit4.unit4_globals_init2(this);
  unit5.unit5_globals_init2(this);
  
  // unit4 gets no noclass object here, while the other four units and tool do.
  unit1_noclass_obj_var = new unit1_noclass_obj(this);
  unit2_noclass_obj_var = new unit2_noclass_obj(this);
  unit3_noclass_obj_var = new unit3_noclass_obj(this);
  unit5_noclass_obj_var = new unit5_noclass_obj(this);
  tool_noclass_obj_var = new tool_noclass_obj(this);
};

 
}
