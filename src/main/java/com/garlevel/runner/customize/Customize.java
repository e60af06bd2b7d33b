package com.garlevel.runner.customize;

import com.garlevel.majormayhem.cutomshape.Fire;
import com.garlevel.majormayhem.cutomshape.Hostage;
import com.garlevel.majormayhem.cutomshape.OilTank;
import com.garlevel.majormayhem.cutomshape.Plane;
import com.garlevel.majormayhem.cutomshape.SpawingPoint;
import com.garlevel.majormayhem.level.WaveType1;
import com.garlevel.majormayhem.view.creatures.Pig;
import com.garlevel.majormayhem.view.enemy.BossOnTrain;
import com.garlevel.majormayhem.view.enemy.BossOne;
import com.garlevel.majormayhem.view.enemy.BossTwo;
import com.garlevel.majormayhem.view.enemy.EnemyFive;
import com.garlevel.majormayhem.view.enemy.EnemyFour;
import com.garlevel.majormayhem.view.enemy.EnemyOne;
import com.garlevel.majormayhem.view.enemy.EnemyThree;
import com.garlevel.majormayhem.view.enemy.EnemyTwo;
import com.garlevel.majormayhem.view.enemy.HorseRider;
import com.garlevel.majormayhem.view.hider.Balloon;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject1;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject10;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject11;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject12;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject13;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject14;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject2;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject3;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject4;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject5;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject6;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject7;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject8;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject9;
import com.garlevel.runner.model.CircleShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.LineShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;

public class Customize
{

    /**
     * This Function is called by the framework to get the new object by Type. As of now this function handles default types.
     * Please use this function you call for handling you customization. If you can't find out any ID's then you have to 
     * add it to function getDynamicCustomClassObject() or getStaticCustomClassObject().
     * @param type Id of the Known Object.
     * @return Newly created Object.
     */
	public static Shape getNewShapeObject(int type)
	{
	    // Ids 0, 1, 2, 4 and 5 are the built-in shapes; 3 and every other id fall through to the
	    // static custom lookup, which may return null.
	    switch (type)
        {
	    case 0:
            return new LineShape();
        case 2:
            return new ImageShape();
        case 4:
            return new ShapeGroup();
        case 1:
            return new CircleShape();
        case 5:
            return new RectangleShape();
        default:
           return getStaticCustomClassObject(type);
        }
	}

    /**
     * The custom classes with Fixed(Static) will be handled in this function.
     */
    public static CustomShape getStaticCustomClassObject(int classId)
    {
        // Only id 63 is mapped here; every other id gives null, so callers must handle a null
        // shape.
        if (classId == 63)
        {
            return new EnemyHiderObject1();
        }
        
        return null;
    }

    /**
     * The custom classes with Dynamic Shape will be handled here. Aspecially the things which does not contains Slabs are handled.
     * The Customize class is changed dynamically when you create a new level. These IDs are dynamic changing.
     * @param classId The Custom class id which is used to identify the shape and create the objects.   
     */
    public static CustomShape getDynamicCustomClassObject(int classId)
    {
        if (classId == 30)
        {
            return new Fire();
        } else if (classId == 31) {
            return new EnemyHiderObject1();
        }else if (classId == 32) {
            return new EnemyHiderObject2();
        }else if (classId == 33) {
            return new EnemyHiderObject3();
        }else if (classId == 34) {
            return new EnemyHiderObject4();
        }else if (classId == 35) {
            return new EnemyHiderObject5();
        }else if (classId == 36) {
            return new EnemyHiderObject6();
        }else if (classId == 37) {
            return new EnemyHiderObject7();
        }else if (classId == 38) {
            return new EnemyHiderObject8();
        }else if (classId == 39) {
            return new EnemyHiderObject9();
        }else if (classId == 40) {
            return new EnemyHiderObject10();
        }else if (classId == 46) {
            return new EnemyHiderObject11();
        }else if (classId == 47) {
            return new EnemyHiderObject12();
        }else if (classId == 57) {
            return new EnemyHiderObject13();
        }else if (classId == 58) {
            return new EnemyHiderObject14();
        }else if (classId == 48) {
            return new Balloon();
        }else if (classId == 64) {
            return new HorseRider();
        }else if (classId == 49) {
            return new Plane();
        }else if (classId == 12) {
            return new EnemyOne();
        }else if (classId == 13) {
            return new EnemyTwo();
        }else if (classId == 14) {
            return new EnemyThree();
        }  else if (classId == 17) {
            return new EnemyFour();
        } else if (classId == 20) {
            return new EnemyFive();
        }else if (classId == 56) {
            return new BossOne();
        }else if (classId == 59) {
            return new BossOnTrain();
        }else if (classId == 60) {
            return new BossTwo();
        }
        else if (classId == 21) {
            return new WaveType1();
        }
        else if (classId == 41) {
            return new SpawingPoint();
        }
        else if (classId == 42) {
            return new SpawingPoint();
        }
        else if (classId == 43) {
            return new SpawingPoint();
        } else if (classId == 44) {
            return new SpawingPoint();
        } else if (classId == 45) {
            return new SpawingPoint();
        }
        else if (classId == 54) {
            return new Pig();
        }
        else if (classId == 55) {
            return new OilTank();
        }

        else if (classId == 62) {
            return new Hostage();
        }

        // Unknown ids reach here and give null rather than throwing.
        return null;
    }
}
