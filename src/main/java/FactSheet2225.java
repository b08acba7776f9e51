/**
 * Lookup tables of yield goals, nutrient requirements, sufficiency levels
 * and lime rates indexed by soil test values.
 */
public class FactSheet2225 {

    /**
     * Each yield-goal row starts at 0 and rises. It pairs position for position with a requirement
     * row of the same length, so entry i of a goal row goes with entry i of its requirement row.
     * The final modifier fixes only the array reference: a write to any element would be seen by
     * every reader of these shared static tables.
     */
    public static final double[] wheatYG = {0, 15, 20, 30, 40, 50, 60, 70, 80, 100};
    public static final double[] barleyYG = {0, 20, 25, 35, 50, 60, 75, 90, 100, 125};
    public static final double[] oatsYG = {0, 25, 35, 55, 70, 90, 105, 125, 140, 175};
    /**
     * Wheat, barley and oats have no requirement rows of their own, and all three 10-entry goal
     * rows line up with this one. At index 4, for example, a wheat goal of 40, a barley goal of 50
     * and an oats goal of 70 all map to 80.
     */
    public static final double[] smallGrainReqN = {0, 30, 40, 60, 80, 100, 125, 155, 185, 240};
    public static final double[] grainSorghumYG = {0, 20, 25, 30, 40, 45, 50, 70, 80, 90};
    public static final double[] grainSorghumReqN = {0, 30, 40, 50, 70, 85, 100, 160, 195, 230};
    /**
     * Corn example: a goal of 100 sits at index 5 and pairs with 110, and a goal of 160 sits at
     * index 7 and pairs with 190. Between index 6 and index 7 the requirement jumps from 130 to
     * 190 while the goal steps from 120 to 160.
     */
    public static final double[] cornYG = {0, 40, 50, 60, 85, 100, 120, 160, 180, 200};
    public static final double[] cornReqN = {0, 40, 50, 60, 85, 110, 130, 190, 215, 240};
    /**
     * Cotton goals are fractional, rising by 0.25 from 0.5, and the requirement rises by 15 per
     * step. A goal of 1.5 at index 5 therefore pairs with 90.
     */
    public static final double[] cottonYG = {0, 0.5, 0.75, 1, 1.25, 1.5, 1.75, 2, 2.25, 2.5};
    public static final double[] cottonReqN = {0, 30, 45, 60, 75, 90, 105, 120, 135, 150};
    /**
     * The pasture grass rows hold 6 entries, and bermudagrass holds 8, instead of the 10 used for
     * grain crops. Lengthening or shortening one array of a pair without its partner breaks the
     * index alignment.
     */
    public static final double[] coolSeasonGrassYG = {0,1,2,3,4,5};
    public static final double[] coolSeasonGrassReqN = {0,60,120,180,240,300};
    public static final double[] lovegrassYG = {0,1,2,3,4,5};
    public static final double[] lovegrassReqN = {0,35,70,110,160,220};
    public static final double[] bluestemYG = {0,1,2,3,4,5};
    public static final double[] bluestemReqN = {0,35,70,110,150,200};
    public static final double[] bermudagrassYG = {0,1,2,3,4,5,6,7};
    public static final double[] bermudagrassReqN = {0,50,100,150,200,260,320,400};
    /**
     * The silage and hay goal rows both have 7 entries and share the one forage requirement row.
     * Each hay goal is half the silage goal at the same index, so silage 20 and hay 10 (both index
     * 4) map to 185.
     */
    public static final double[] sorghumCornSilageYG = {0, 5, 10, 15, 20, 25, 30};
    public static final double[] sorghumCornHayYG = {0, 2.5, 5, 7.5, 10, 12.5, 15};
    public static final double[] sorghumCornForageReqN = {0, 45,90,135,185,240,300};
    /**
     * At every position the grazing requirement is 60 times the goal, for example goal 2 gives
     * 120.
     */
    public static final double[] smallGrainGrazingYG = {0, 0.5, 1, 1.5, 2, 2.5, 3};
    public static final double[] smallGrainGrazingReqN = {0, 30, 60,90,120,150,180};
    /**
     * Native hay has only four entries. The requirement stays 0 through a goal of 1, becomes 50 at
     * 1.5, and reaches 100 at 1.6.
     */
    public static final double[] nativeHayYG = {0, 1, 1.5, 1.6};
    public static final double[] nativeHayReqN = {0, 0, 50, 100};

    /**
     * These are the phosphorus soil-test breakpoints: five ascending values. Every P sufficiency
     * row and every P2O5 row below has five entries aligned with them. Each of those rows ends at
     * 100 sufficiency and 0 requirement at the last breakpoint, 65.
     */
    public static final double[] soilTestIndexP = {0,10,20,40,65};
    /**
     * Small grain example: a test value of 20 is index 2, which gives 80 sufficiency and 40 P2O5.
     */
    public static final double[] smallGrainPSufficiency = {25,45,80,90,100};
    public static final double[] smallGrainReqP2O5 = {80,60,40,20,0};
    public static final double[] grainSorghumPSufficiency = {40,60,80,95,100};
    public static final double[] grainSorghumReqP2O5 = {60,50,40,20,0};
    public static final double[] cornPSufficiency = {30,60,80,95,100};
    public static final double[] cornReqP2O5 = {80,60,40,20,0};
    public static final double[] cottonPSufficiency = {55,70,85,95,100};
    public static final double[] cottonReqP2O5 = {75,60,45,30,0};
    public static final double[] coolSeasonGrassPSufficiency = {30,50,70,95,100};
    public static final double[] coolSeasonGrassReqP2O5 = {80,60,40,30,0};
    public static final double[] lovegrassPSufficiency = {50,70,85,95,100};
    public static final double[] lovegrassReqP2O5 = {60,40,30,20,0};
    public static final double[] bluestemPSufficiency = {50,70,85,95,100};
    public static final double[] bluestemReqP2O5 = {60,40,30,20,0};
    public static final double[] bermudagrassPSufficiency = {50,65,80,95,100};
    public static final double[] bermudagrassReqP2O5 = {75,60,40,20,0};
    public static final double[] sorghumCornForagePSufficiency = {30,60,80,95,100};
    public static final double[] sorghumCornForageReqP2O5 = {100,75,45,25,0};
    /**
     * These grazing rows hold the same numbers as the small grain rows but are separate arrays, so
     * editing one leaves the other unchanged.
     */
    public static final double[] smallGrainGrazingPSufficiency = {25,45,80,90,100};
    public static final double[] smallGrainGrazingReqP2O5 = {80,60,40,20,0};
    public static final double[] legumeInPasturePSufficiency = {50,65,80,95,100};
    public static final double[] legumeInPastureReqP2O5 = {75,60,40,20,0};
    public static final double[] grassNewSeedingPSufficiency = {30,50,70,95,100};
    public static final double[] grassNewSeedingReqP2O5 = {80,60,40,20,0};
    /**
     * Native hay reaches a 0 requirement from index 2 (test 20) and full sufficiency from index 3
     * (test 40). Both come earlier than in the other P rows, which reach them only at 65.
     */
    public static final double[] nativeHayPSufficiency = {50,80,95,100,100};
    public static final double[] nativeHayReqP2O5 = {40,20,0,0,0};

    /**
     * The rows from here on are still aligned with soilTestIndexP. Alfalfa has the largest
     * low-test requirement of any P row: 200 at index 0, falling to 60 at index 3.
     */
    public static final double[] alfalfaPSufficiency = {20,50,70,90,100};
    public static final double[] alfalfaReqP2O5 = {200,150,100,60,0};
    public static final double[] peanutsPSufficiency = {40,60,80,95,100};
    public static final double[] peanutsReqP2O5 = {80,60,40,20,0};
    public static final double[] soybeansPSufficiency = {40,60,80,95,100};
    public static final double[] soybeansReqP2O5 = {70,50,30,20,0};
    public static final double[] mungbeansEtcPSufficiency = {40,60,80,95,100};
    public static final double[] mungbeansEtcReqP2O5 = {70,50,30,20,0};
    /**
     * Every sufficiency row from brassicaCrops through turnip is 25, 45, 80, 90, 100, and only the
     * requirement rows differ. Most use 150/125/100/55/0 or 120/100/80/45/0. Cowpea and garden pea
     * use 80/70/55/30/0, and asparagus uses 200/170/140/80/0.
     */
    public static final double[] brassicaCropsPSufficiency = {25,45,80,90,100};
    public static final double[] brassicaCropsReqP2O5 = {150,125,100,55,0};
    public static final double[] leafyGreensPSufficiency = {25,45,80,90,100};
    public static final double[] leafyGreensReqP2O5 = {150,125,100,55,0};
    public static final double[] asparagusPSufficiency = {25,45,80,90,100};
    public static final double[] asparagusReqP2O5 = {200,170,140,80,0};
    public static final double[] okraPSufficiency = {25,45,80,90,100};
    public static final double[] okraReqP2O5 = {150,125,100,55,0};
    public static final double[] sweetCornPSufficiency = {25,45,80,90,100};
    public static final double[] sweetCornReqP2O5 = {150,125,100,55,0};
    public static final double[] garlicPSufficiency = {25,45,80,90,100};
    public static final double[] garlicReqP2O5 = {150,125,100,55,0};
    public static final double[] onionPSufficiency = {25,45,80,90,100};
    public static final double[] onionReqP2O5 = {150,125,100,55,0};
    public static final double[] cucumberPSufficiency = {25,45,80,90,100};
    public static final double[] cucumberReqP2O5 = {120,100,80,45,0};
    public static final double[] melonsPSufficiency = {25,45,80,90,100};
    public static final double[] melonsReqP2O5 = {150,125,100,55,0};
    public static final double[] pumpkinPSufficiency = {25,45,80,90,100};
    public static final double[] pumpkinReqP2O5 = {120,100,80,45,0};
    public static final double[] squashPSufficiency = {25,45,80,90,100};
    public static final double[] squashReqP2O5 = {120,100,80,45,0};
    public static final double[] watermelonPSufficiency = {25,45,80,90,100};
    public static final double[] watermelonReqP2O5 = {150,125,100,55,0};
    public static final double[] eggplantPSufficiency = {25,45,80,90,100};
    public static final double[] eggplantReqP2O5 = {150,125,100,55,0};
    public static final double[] pepperPSufficiency = {25,45,80,90,100};
    public static final double[] pepperReqP2O5 = {150,125,100,55,0};
    public static final double[] tomatoPSufficiency = {25,45,80,90,100};
    public static final double[] tomatoReqP2O5 = {150,125,100,55,0};
    public static final double[] beanPSufficiency = {25,45,80,90,100};
    public static final double[] beanReqP2O5 = {120,100,80,45,0};
    public static final double[] cowpeaPSufficiency = {25,45,80,90,100};
    public static final double[] cowpeaReqP2O5 = {80,70,55,30,0};
    public static final double[] gardenPeaPSufficiency = {25,45,80,90,100};
    public static final double[] gardenPeaReqP2O5 = {80,70,55,30,0};
    public static final double[] beetPSufficiency = {25,45,80,90,100};
    public static final double[] beetReqP2O5 = {120,100,80,45,0};
    public static final double[] carrotPSufficiency = {25,45,80,90,100};
    public static final double[] carrotReqP2O5 = {150,125,100,55,0};
    public static final double[] potatoPSufficiency = {25,45,80,90,100};
    public static final double[] potatoReqP2O5 = {120,100,80,45,0};
    public static final double[] radishPSufficiency = {25,45,80,90,100};
    public static final double[] radishReqP2O5 = {120,100,80,45,0};
    public static final double[] sweetPotatoPSufficiency = {25,45,80,90,100};
    public static final double[] sweetPotatoReqP2O5 = {120,100,80,45,0};
    public static final double[] turnipPSufficiency = {25,45,80,90,100};
    public static final double[] turnipReqP2O5 = {150,125,100,55,0};




    /**
     * These are the potassium breakpoints: six ascending values, with every K row below holding
     * six aligned entries. Every K row except alfalfa's already reaches 100 sufficiency and 0 K2O
     * at index 4 (250), so its last column repeats that pair.
     */
    public static final double[] soilTestIndexK = {0,75,125,200,250,350};
    public static final double[] smallGrainKSufficiency = {50,70,80,95,100,100};
    public static final double[] smallGrainReqK2O = {60,50,40,20,0,0};
    public static final double[] grainSorghumKSufficiency = {40,65,80,95,100,100};
    public static final double[] grainSorghumReqK2O = {100,75,50,30,0,0};
    /**
     * Corn example: a test value of 125 is index 2, which gives 75 sufficiency and 60 K2O.
     */
    public static final double[] cornKSufficiency = {40,60,75,90,100,100};
    public static final double[] cornReqK2O = {120,80,60,40,0,0};
    public static final double[] cottonKSufficiency = {40,60,75,90,100,100};
    public static final double[] cottonReqK2O = {110, 80, 60, 40, 0, 0 };
    public static final double[] coolSeasonGrassKSufficiency = {60, 70, 80, 95, 100, 100};
    public static final double[] coolSeasonGrassReqK2O = {70, 60, 50, 30, 0, 0 };
    public static final double[] lovegrassKSufficiency = {40, 60, 80, 95, 100, 100};
    public static final double[] lovegrassReqK2O = {80, 60, 40, 20, 0, 0 };
    public static final double[] bluestemKSufficiency = {40, 60, 80, 95, 100, 100};
    public static final double[] bluestemReqK2O = {80, 60, 40, 20, 0, 0 };
    public static final double[] bermudagrassKSufficiency = {50,65, 80, 95, 100, 100};
    public static final double[] bermudagrassReqK2O = {140,80, 50, 30, 0, 0 };
    public static final double[] sorghumCornForageKSufficiency = {40, 60, 75, 90, 100, 100};
    public static final double[] sorghumCornForageReqK2O = {180, 130, 90, 60, 0, 0 };
    public static final double[] smallGrainGrazingKSufficiency = {50, 70, 80, 95, 100, 100};
    public static final double[] smallGrainGrazingReqK2O = {60, 50, 40, 20, 0, 0 };
    public static final double[] legumeInPastureKSufficiency = { 50, 65, 80, 95, 100, 100};
    public static final double[] legumeInPastureReqK2O = { 80, 60, 40, 20, 0, 0 };
    public static final double[] grassNewSeedingKSufficiency = { 50, 65, 80, 95, 100, 100};
    public static final double[] grassNewSeedingReqK2O = { 80, 60, 40, 20, 0, 0 };
    public static final double[] nativeHayKSufficiency = { 40, 70, 85, 95, 100, 100};
    /**
     * Native hay's K2O requirement drops to 0 at index 3 (200), while its sufficiency there is
     * still 95.
     */
    public static final double[] nativeHayReqK2O = { 40, 30, 20, 0, 0, 0 };

    /**
     * Alfalfa is the one K row still short at 250: it gives 95 sufficiency and 40 K2O there. It
     * reaches 100 and 0 only at the last breakpoint, 350.
     */
    public static final double[] alfalfaKSufficiency = { 20, 50, 70, 90, 95, 100};
    public static final double[] alfalfaReqK2O = { 280, 210, 140, 80, 40, 0 };
    public static final double[] peanutsKSufficiency = { 40, 60, 75, 90, 100, 100};
    public static final double[] peanutsReqK2O = { 80, 60, 40, 30, 0, 0 };
    public static final double[] soybeansKSufficiency = { 40, 60, 75, 90, 100, 100};
    public static final double[] soybeansReqK2O = { 100, 70, 60, 40, 0, 0 };
    public static final double[] mungbeansEtcKSufficiency = { 50, 60, 80, 90, 100, 100};
    public static final double[] mungbeansEtcReqK2O = { 80, 60, 45, 30, 0, 0 };
    public static final double[] brassicaCropsKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] brassicaCropsReqK2O = { 150, 125, 100, 50, 0, 0 };
    public static final double[] leafyGreensKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] leafyGreensReqK2O = { 150, 125, 100, 50, 0, 0 };
    public static final double[] asparagusKSufficiency = { 50, 70, 80, 95, 100, 100};
    public static final double[] asparagusReqK2O = { 200, 155, 120, 50, 0, 0 };
    public static final double[] okraKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] okraReqK2O = { 150, 125, 100, 50, 0, 0 };
    public static final double[] sweetCornKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] sweetCornReqK2O = { 150, 125, 100, 50, 0, 0 };
    public static final double[] garlicKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] garlicReqK2O = { 150, 125, 100, 50, 0, 0 };
    public static final double[] onionKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] onionReqK2O = { 150, 125, 100, 50, 0, 0 };
    public static final double[] cucumberKSufficiency = { 50, 70, 80, 95, 100, 100};
    public static final double[] cucumberReqK2O = { 120, 100, 80, 40, 0, 0 };
    public static final double[] melonsKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] melonsReqK2O = { 150, 125, 100, 50, 0, 0 };
    public static final double[] pumpkinKSufficiency = { 50, 70, 80, 95, 100, 100};
    public static final double[] pumpkinReqK2O = { 120, 100, 80, 40, 0, 0 };
    public static final double[] squashKSufficiency = { 50, 70, 80, 95, 100, 100};
    public static final double[] squashReqK2O = { 120, 100, 80, 40, 0, 0 };
    public static final double[] watermelonKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] watermelonReqK2O = { 150, 125, 100, 50, 0, 0 };
    public static final double[] eggplantKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] eggplantReqK2O = { 150, 125, 100, 50, 0, 0 };
    public static final double[] pepperKSufficiency = { 50, 70, 80, 95, 100, 100};
    public static final double[] pepperReqK2O = { 200, 155, 120, 50, 0, 0 };
    public static final double[] tomatoKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] tomatoReqK2O = { 225, 165, 120, 50, 0, 0 };
    public static final double[] beanKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] beanReqK2O = { 120, 100, 80, 40, 0, 0 };
    public static final double[] cowpeaKSufficiency = { 50, 70, 80, 95, 100, 100};
    public static final double[] cowpeaReqK2O = { 80, 70, 55, 25, 0, 0 };
    public static final double[] gardenPeaKSufficiency = { 50, 70, 80, 95, 100, 100};
    public static final double[] gardenPeaReqK2O = { 80, 70, 55, 25, 0, 0 };
    public static final double[] beetKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] beetReqK2O = { 120, 100, 80, 40, 0, 0 };
    public static final double[] carrotKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] carrotReqK2O = { 150, 125, 100, 50, 0, 0 };
    public static final double[] potatoKSufficiency = { 25, 45, 80, 90, 100, 100};
    /**
     * Potato has the largest K2O values: 300 at index 0, and still 100 at index 3 (200), before
     * dropping to 0.
     */
    public static final double[] potatoReqK2O = { 300, 250, 200, 100, 0, 0 };
    public static final double[] radishKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] radishReqK2O = { 120, 100, 80, 40, 0, 0 };
    public static final double[] sweetPotatoKSufficiency = { 25, 45, 80, 90, 100, 100};
    public static final double[] sweetPotatoReqK2O = { 120, 100, 80, 40, 0, 0 };
    public static final double[] turnipKSufficiency = { 50, 70, 80, 95, 100, 100};
    public static final double[] turnipReqK2O = { 150, 125, 100, 50, 0, 0 };

    /**
     * The buffer-index axis has 11 ascending entries from 6.2 to 7.2 in steps of 0.1. Each of the
     * three lime rows below has 11 entries aligned with it, and the rates fall as the buffer index
     * rises.
     */
    public static final double[] soilTestBufferIndex = {6.2,6.3,6.4,6.5,6.6,6.7,6.8,6.9,7,7.1,7.2};
    /**
     * General example: a buffer index of 6.5 is index 3, which gives 2.5. The rate bottoms out at
     * 0.5 for both 7.1 and 7.2.
     */
    public static final double[] generalLime = {4.2,3.7,3.1,2.5,1.9,1.4,1.2,1,0.7,0.5,0.5};
    /**
     * The continuous wheat rate holds at 0.5 from index 4 (6.6) onward, so buffer values above 6.5
     * all give the same rate.
     */
    public static final double[] continuousWheatLime = {1,0.9,0.8,0.6,0.5,0.5,0.5,0.5,0.5,0.5,0.5};
    /**
     * The lawn and garden values are on a different numeric scale from the other two rows. This is
     * the only lime row that reaches 0, at 7.2. A buffer index of 6.5 gives 115 here.
     */
    public static final double[] lawnGardenLime = {193,170,142,115,87,64,55,46,32,23,0};

    /**
     * Sulfur rows pair a goal row with a requirement row of equal length: 6 for alfalfa, 7 for
     * peanuts and soybeans, and 5 for mungbeans. Alfalfa adds about 2.8 per goal unit, for example
     * 10 gives 28.
     */
    public static final double[] alfalfaYG = {0,2,4,6,8,10};
    public static final double[] alfalfaReqS = {0,6,11,17,22,28};
    /**
     * Peanut steps are uneven: each goal step of 6 adds 1 or 2, so goal 18 gives 5 and goal 36
     * gives 11.
     */
    public static final double[] peanutsYG = {0,6,12,18,24,30,36};
    public static final double[] peanutsReqS = {0,2,3,5,7,9,11};
    /**
     * The soybean requirement is exactly 0.3 times the goal, so 40 gives 12. The mungbean rows
     * keep the same ratio, so 15 gives 4.5.
     */
    public static final double[] soybeansYG = {0,10,20,30,40,50,60};
    public static final double[] soybeansReqS = {0,3,6,9,12,15,18};
    public static final double[] mungbeansYG = {0,5,10,15,20};
    public static final double[] mungbeansReqS = {0,1.5,3,4.5,6};
}
