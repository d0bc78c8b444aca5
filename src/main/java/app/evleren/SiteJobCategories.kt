/*
 * Maps a site key to the list of job categories shown for that site, and returns that list on
 * request. SiteJobCategories builds one read-only map when it is constructed. getCategories is the
 * only way in: it looks the key up and gives an empty list for any key the map lacks. Each
 * Category is built from four values: an id, a string resource, a search text made of quoted
 * phrases joined by OR, and a lowercase key that recurs across sites. No call order is required,
 * because the map is fixed once the object exists and nothing in the class changes it afterwards.
 */
package app.evleren

import app.search.model.Category
import com.dorvodex.android.sgjobsdb.R
import javax.inject.Inject

class SiteJobCategories @Inject constructor() {

    /**
     * The map has 27 keys: "jse-id", "jse-sg" and 25 two-letter lowercase keys. mapOf keeps pairs
     * in the order written and gives a read-only Map, so nothing outside this property can add or
     * remove a site. Within every list, each Category id is its site key followed by an index
     * counting up from 0, such as "au0" to "au11" or "jse-sg0" to "jse-sg10". In every list the
     * entry keyed "no_experience" comes last. The lists differ in length: "th" has 4 entries, "mx"
     * has 5 and "au" has 12. A category that has no row for a site is simply not offered there. In
     * each row the string resource pairs with the fourth argument, for example the resource ending
     * in drivers goes with "drivers". The search text is a chain of quoted phrases joined by OR,
     * and it may mix English with the site's own language. The "jse-sg" list repeats the phrases
     * and keys of "sg" under its own id prefix.
     */
    private val categoriesBySite: Map<String, List<Category>> = mapOf(
        "ar" to listOf(
            Category("ar0", R.string.evleRen_wizard_categories_drivers, "\"service delivery manager\" OR \"bachero y delivery\" OR \"delivery manager\" OR \"delivery\" OR \"delivery con moto o bicicleta\" OR \"delivery con moto\"", "drivers"),
            Category("ar1", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"camarera barista cafeteria\" OR \"barista cafetero\" OR \"buscamos barista y jefe de baristas\" OR \"barista cafe de especialidad\"", "hospitality_barista"),
            Category("ar2", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"barman\" OR \"camareras y bartender\" OR \"se buscar bartender ya\" OR \"bartenders con experiencia\" OR \"camareros y bartender\"", "hospitality_bartending"),
            Category("ar3", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"deli baker\" OR \"chef ejecutivo\" OR \"prep cook\" OR \"chef de partie\" OR \"executive chef\" OR \"pastry chef assistant\" OR \"chef\"", "hospitality_chef_and_cooks"),
            Category("ar4", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"developer sql server\" OR \"server\" OR \"dba sql server\" OR \"desarrollador sql server\" OR \"administrador dba sql server\"", "hospitality_front_of_house"),
            Category("ar5", R.string.evleRen_wizard_categories_office_and_admin, "\"salesforce administrator\" OR \"receptionist\" OR \"project administrator\" OR \"database administrator\" OR \"system administrator\"", "office_and_admin"),
            Category("ar6", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"sales representative\" OR \"customer service representative\" OR \"cashier\" OR \"customer service\" OR \"customer service officer\"", "retail_customer_service_and_sales"),
            Category("ar7", R.string.evleRen_wizard_categories_no_experience, "\"sin experiencia\" OR \"nivel básico\" OR \"aprendiz\" OR \"principiante\" OR \"practicante\" OR \"sin estudios\" OR \"no experience\" OR \"without experience\"", "no_experience")
        ),
        "au" to listOf(
            Category("au0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaner\" OR \"commercial cleaner\" OR \"cleaners\" OR \"domestic cleaners\" OR \"domestic cleaner\" OR \"office cleaner\" OR \"residential cleaner\"", "cleaning_services"),
            Category("au1", R.string.evleRen_wizard_categories_construction_and_labour, "\"general labourer\" OR \"farm hand\" OR \"general labourers\" OR \"dairy farm hand\" OR \"bakery laborer\" OR \"factory laborers\" OR \"general laborers\"", "construction_and_labour"),
            Category("au2", R.string.evleRen_wizard_categories_drivers, "\"delivery driver\" OR \"pizza delivery driver\" OR \"courier driver\" OR \"delivery drivers\" OR \"courier\" OR \"owner driver\" OR \"woolworths delivery driver\"", "drivers"),
            Category("au3", R.string.evleRen_wizard_categories_factory_and_warehouse, "\"pick packer\" OR \"pick packers\" OR \"warehouse pick packer\" OR \"pick packers and general labourers\" OR \"pick packer job\"", "factory_and_warehouse"),
            Category("au4", R.string.evleRen_wizard_categories_hospitality_back_of_house, "\"kitchen hand\" OR \"sandwich hand\" OR \"kitchenhand\" OR \"kitchen assistant\" OR \"kitchen staff\" OR \"casual kitchen hand\" OR \"kitchen hands\"", "hospitality_back_of_house"),
            Category("au5", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"experienced barista\" OR \"barista all rounder\" OR \"head barista\" OR \"cafe barista\" OR \"full time barista\" OR \"casual barista\"", "hospitality_barista"),
            Category("au6", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"cocktail bartender\" OR \"bartenders\" OR \"cocktail bartenders\" OR \"casual bartender\" OR \"basement italian bartender\"", "hospitality_bartending"),
            Category("au7", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef\" OR \"cook\" OR \"sous chef\" OR \"chef de partie\" OR \"head chef\" OR \"chefs\" OR \"apprentice chef\" OR \"qualified chef\" OR \"pizza chef\"", "hospitality_chef_and_cooks"),
            Category("au8", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"wait staff\" OR \"waiter\" OR \"waitress\" OR \"wait staff and runners\" OR \"section waiter\" OR \"wait staff required\" OR \"bar and wait staff\"", "hospitality_front_of_house"),
            Category("au9", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"office administrator\" OR \"office assistant\" OR \"medical receptionist\" OR \"project administrator\" OR \"corporate receptionist\"", "office_and_admin"),
            Category("au10", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"retail assistant\" OR \"sales representative\" OR \"customer service representative\" OR \"customer service\" OR \"customer service officer\"", "retail_customer_service_and_sales"),
            Category("au11", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "bd" to listOf(
            Category("bd0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaner\" OR \"peon cum cleaner\" OR \"pool cleaner\"", "cleaning_services"),
            Category("bd1", R.string.evleRen_wizard_categories_drivers, "\"driver\" OR \"delivery man\" OR \"specialist it service delivery\" OR \"delivery assistant\" OR \"pharmacy delivery man\" OR \"delivery rider\" OR \"courier\"", "drivers"),
            Category("bd2", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\"", "hospitality_barista"),
            Category("bd3", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\"", "hospitality_bartending"),
            Category("bd4", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef\" OR \"cook\" OR \"sous chef\" OR \"commis chef\" OR \"hot kitchen chef\" OR \"executive chef\" OR \"assistant chef\" OR \"bakery chef\" OR \"residence chef\"", "hospitality_chef_and_cooks"),
            Category("bd5", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"waiter\" OR \"senior waiter\" OR \"web server administrator\" OR \"aws server administrator\" OR \"head waiter\" OR \"f&b hostess\" OR \"waiter food & beverage\"", "hospitality_front_of_house"),
            Category("bd6", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"office assistant\" OR \"customer support executive\" OR \"company secretary\" OR \"system administrator\" OR \"personal secretary\"", "office_and_admin"),
            Category("bd7", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service executive\" OR \"sales representative\" OR \"customer service officer\" OR \"customer service representative\" OR \"cashier\"", "retail_customer_service_and_sales"),
            Category("bd8", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "br" to listOf(
            Category("br0", R.string.evleRen_wizard_categories_cleaning_services, "\"personal cleaner\" OR \"vacuum cleaner\"", "cleaning_services"),
            Category("br1", R.string.evleRen_wizard_categories_construction_and_labour, "\"construction worker\"", "construction_and_labour"),
            Category("br2", R.string.evleRen_wizard_categories_drivers, "\"atendente de delivery\" OR \"service delivery manager\" OR \"delivery manager\" OR \"atendente telefônico delivery\" OR \"atendente delivery\"", "drivers"),
            Category("br3", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"atendente barista\" OR \"vaga de barista\" OR \"vendedor barista\" OR \"barista jaraguá do sul\" OR \"auxiliar de barista\"", "hospitality_barista"),
            Category("br4", R.string.evleRen_wizard_categories_hospitality_bartending, "\"barman\" OR \"bartender\" OR \"vaga de barman\" OR \"auxiliar de barman\" OR \"barman de hotel\" OR \"garçom e barman\" OR \"vaga de bartender\"", "hospitality_bartending"),
            Category("br5", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chefe de cozinha\" OR \"chefe de fila\" OR \"chef de cozinha\" OR \"subchefe de cozinha\" OR \"vaga de chefe de cozinha\" OR \"cozinheiro chefe\"", "hospitality_chef_and_cooks"),
            Category("br6", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"concierge\" OR \"hostess\" OR \"sql server and etl processes\" OR \"serverless software engineer\" OR \"concierge bilíngue\" OR \"dba de sql server\"", "hospitality_front_of_house"),
            Category("br7", R.string.evleRen_wizard_categories_office_and_admin, "\"data entry clerk\" OR \"salesforce administrator\" OR \"storage administrator\" OR \"network administrator\" OR \"database administrator\"", "office_and_admin"),
            Category("br8", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"analista de customer service\" OR \"sales representative\" OR \"inside sales representative\" OR \"assistente de customer service\" OR \"cashier\"", "retail_customer_service_and_sales"),
            Category("br9", R.string.evleRen_wizard_categories_no_experience, "\"sem experiência\" OR \"nivel Básico\" OR \"aprendiz\" OR \"principiante\" OR \"estagiário\" OR \"sem estudo\" OR \"no experience\" OR \"without experience\"", "no_experience")
        ),
        "ca" to listOf(
            Category("ca0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaner\" OR \"light duty cleaner\" OR \"heavy duty cleaner\" OR \"window cleaner\" OR \"office cleaner\" OR \"building cleaner\" OR \"commercial cleaner\"", "cleaning_services"),
            Category("ca1", R.string.evleRen_wizard_categories_construction_and_labour, "\"general labourer\" OR \"general laborer\" OR \"laborer\" OR \"skilled laborer\" OR \"construction worker\" OR \"general labourers\"", "construction_and_labour"),
            Category("ca2", R.string.evleRen_wizard_categories_drivers, "\"restaurant delivery\" OR \"food courier\" OR \"delivery driver\" OR \"food delivery driver\" OR \"school bus driver\" OR \"truck driver for broker\"", "drivers"),
            Category("ca3", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"starbucks barista\" OR \"starbucks barista part time\" OR \"commis barista\" OR \"starbucks barista pt\" OR \"starbuck's barista pt\"", "hospitality_barista"),
            Category("ca4", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"barman\" OR \"banquet bartender\" OR \"barman ou barmaid\" OR \"mixologist\" OR \"full time bartender\" OR \"bartender buca osteria & bar\"", "hospitality_bartending"),
            Category("ca5", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"cook\" OR \"bakery clerk\" OR \"sous chef\" OR \"line cook\" OR \"baker\" OR \"chef d'équipe\" OR \"chef caissier\" OR \"chef d’équipe\" OR \"chef de partie\"", "hospitality_chef_and_cooks"),
            Category("ca6", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"server\" OR \"concierge\" OR \"banquet server\" OR \"host or hostess\" OR \"dining room server\" OR \"servers\" OR \"experienced servers\"", "hospitality_front_of_house"),
            Category("ca7", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"office administrator\" OR \"payroll administrator\" OR \"human resources administrator\" OR \"network administrator\"", "office_and_admin"),
            Category("ca8", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"cashier\" OR \"customer service representative\" OR \"cashier pt\" OR \"sales representative\" OR \"seasonal cashier\" OR \"cashier ft\"", "retail_customer_service_and_sales"),
            Category("ca9", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "cl" to listOf(
            Category("cl0", R.string.evleRen_wizard_categories_drivers, "\"delivery manager\" OR \"service delivery manager\" OR \"delivery manager work\" OR \"security delivery manager\" OR \"data drive senior specialist\"", "drivers"),
            Category("cl1", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"barista part time\" OR \"se necesita barista concon\" OR \"barista preparador\" OR \"barista multifuncional talagante\"", "hospitality_barista"),
            Category("cl2", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"barman\" OR \"bartender con experiencia\" OR \"lifestyle bartender\" OR \"bartender punta brasa las condes\"", "hospitality_bartending"),
            Category("cl3", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"cook\" OR \"chef ejecutivo\" OR \"sous chef\" OR \"chef\" OR \"chef de partie\" OR \"chef de cocina\" OR \"cocinero chef\" OR \"sub chef\" OR \"chef frutillar\"", "hospitality_chef_and_cooks"),
            Category("cl4", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"hostess\" OR \"platform server engineer\" OR \"food runners\" OR \"relator de sql server\" OR \"sql server senior\" OR \"concierge\" OR \"server akun\"", "hospitality_front_of_house"),
            Category("cl5", R.string.evleRen_wizard_categories_office_and_admin, "\"project administrator\" OR \"contract administrator\" OR \"database administrator\" OR \"sr panel administrator assoc\"", "office_and_admin"),
            Category("cl6", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"sales representative\" OR \"customer service\" OR \"customer service specialist\" OR \"technology sales representative iv\" OR \"customer service executive\"", "retail_customer_service_and_sales"),
            Category("cl7", R.string.evleRen_wizard_categories_no_experience, "\"sin experiencia\" OR \"nivel básico\" OR \"aprendiz\" OR \"principiante\" OR \"practicante\" OR \"sin estudios\" OR \"no experience\" OR \"without experience\"", "no_experience")
        ),
        "co" to listOf(
            Category("co0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaner colombia bogota\"", "cleaning_services"),
            Category("co1", R.string.evleRen_wizard_categories_construction_and_labour, "\"roofing laborer\"", "construction_and_labour"),
            Category("co2", R.string.evleRen_wizard_categories_drivers, "\"package delivery driver\" OR \"warehouse delivery driver\" OR \"mensajero courier\" OR \"delivery manager\" OR \"service delivery manager\"", "drivers"),
            Category("co3", R.string.evleRen_wizard_categories_factory_and_warehouse, "\"stock replenishment executive\"", "factory_and_warehouse"),
            Category("co4", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"barista experto en bebidas\" OR \"barista bartender\" OR \"barista bogotá\" OR \"barista atención al cliente\" OR \"barista junior\"", "hospitality_barista"),
            Category("co5", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"barman\" OR \"barman bartender\" OR \"mesero bartender\" OR \"bartender bilingüe\" OR \"mesero barman\" OR \"barman mesero\"", "hospitality_bartending"),
            Category("co6", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef\" OR \"cocinero chef\" OR \"chef ejecutivo\" OR \"chef operativa islas del rosario\" OR \"chef alta cocina\" OR \"chef jefe\" OR \"chef jefe de cocina\"", "hospitality_chef_and_cooks"),
            Category("co7", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"hostess\" OR \"road server\" OR \"dba sql server\" OR \"f&b server\" OR \"server\" OR \"conservero frutas\" OR \"f&b server cashier\" OR \"concierge\"", "hospitality_front_of_house"),
            Category("co8", R.string.evleRen_wizard_categories_office_and_admin, "\"gbs payroll administrator\" OR \"treasury administrator\" OR \"database administrator\" OR \"business system administrator\" OR \"receptionist\"", "office_and_admin"),
            Category("co9", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service representative\" OR \"customer service\" OR \"customer services representative\" OR \"gbs customer service tel rep\"", "retail_customer_service_and_sales"),
            Category("co10", R.string.evleRen_wizard_categories_no_experience, "\"sin experiencia\" OR \"nivel básico\" OR \"aprendiz\" OR \"principiante\" OR \"practicante\" OR \"sin estudios\" OR \"no experience\" OR \"without experience\"", "no_experience")
        ),
        "ec" to listOf(
            Category("ec0", R.string.evleRen_wizard_categories_drivers, "\"courier motorizados para cantones\" OR \"service delivery coordinator\" OR \"heavy truck driver\" OR \"motorizado delivery\" OR \"delivery shopper tipti\"", "drivers"),
            Category("ec1", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\"", "hospitality_barista"),
            Category("ec2", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\"", "hospitality_bartending"),
            Category("ec3", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef gastronómico\" OR \"chef pastelero\" OR \"chef\" OR \"chef ejecutivo\" OR \"souz chef para empresa de catering\" OR \"chef de cocina\"", "hospitality_chef_and_cooks"),
            Category("ec4", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"hostess\"", "hospitality_front_of_house"),
            Category("ec5", R.string.evleRen_wizard_categories_office_and_admin, "\"customer support consultant\" OR \"business system administrator\" OR \"virtual receptionist\" OR \"customer support specialist\"", "office_and_admin"),
            Category("ec6", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service\" OR \"nutrition sales representative\" OR \"sales representative\" OR \"freelance customer service agent\" OR \"sr sales representative\"", "retail_customer_service_and_sales"),
            Category("ec7", R.string.evleRen_wizard_categories_no_experience, "\"sin experiencia\" OR \"nivel básico\" OR \"aprendiz\" OR \"principiante\" OR \"practicante\" OR \"sin estudios\" OR \"no experience\" OR \"without experience\"", "no_experience")
        ),
        "es" to listOf(
            Category("es0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaners and housekeepers\" OR \"cleaner required\" OR \"search for house cleaner in palma\" OR \"hotel cleaners and porters\"", "cleaning_services"),
            Category("es1", R.string.evleRen_wizard_categories_drivers, "\"service delivery manager\" OR \"package delivery driver\" OR \"delivery driver\" OR \"technical delivery manager\" OR \"data delivery lead\"", "drivers"),
            Category("es2", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista de tren en madrid\" OR \"baristas con experiencia en madrid\" OR \"starbucks cerca barista\" OR \"barista en bar de zumos\" OR \"barista\"", "hospitality_barista"),
            Category("es3", R.string.evleRen_wizard_categories_hospitality_bartending, "\"barman\" OR \"bartender\" OR \"bartender de tren en madrid\" OR \"camarero bartender\" OR \"barman i marmitó\" OR \"bartender marbella\"", "hospitality_bartending"),
            Category("es4", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef\" OR \"chef de partie\" OR \"pastry chef\" OR \"sous chef\" OR \"cook\" OR \"sushi chef\" OR \"executive chef\" OR \"chef ejecutivo\" OR \"chef de banquetes\"", "hospitality_chef_and_cooks"),
            Category("es5", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"hostess\" OR \"hostess marbella\" OR \"concierge\" OR \"dba sql server\" OR \"hostess madrid\" OR \"restaurant hostess\" OR \"concierge assistant trainee\"", "hospitality_front_of_house"),
            Category("es6", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"jr it administrator home office\" OR \"customer support representative\" OR \"store administrator\" OR \"office assistant\"", "office_and_admin"),
            Category("es7", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service rep\" OR \"customer service\" OR \"sales representative\" OR \"customer service representative\" OR \"customer service manager\"", "retail_customer_service_and_sales"),
            Category("es8", R.string.evleRen_wizard_categories_no_experience, "\"sin experiencia\" OR \"nivel básico\" OR \"aprendiz\" OR \"principiante\" OR \"practicante\" OR \"sin estudios\" OR \"no experience\" OR \"without experience\"", "no_experience")
        ),
        "fr" to listOf(
            Category("fr0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaners\" OR \"general cleaners\" OR \"cleaner\" OR \"utility cleaner\" OR \"cleaner basic maintenance\" OR \"cleaners and housekeepers\"", "cleaning_services"),
            Category("fr1", R.string.evleRen_wizard_categories_construction_and_labour, "\"general laborer\"", "construction_and_labour"),
            Category("fr2", R.string.evleRen_wizard_categories_drivers, "\"delivery driver\" OR \"service delivery manager\" OR \"preparateur drive\" OR \"driver\" OR \"préparateur drive\" OR \"préparateur de commandes drive\"", "drivers"),
            Category("fr3", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"barista columbus café\" OR \"cdi etudiant barista columbus café\" OR \"barista en alternance\" OR \"barista serveur assistant manager\"", "hospitality_barista"),
            Category("fr4", R.string.evleRen_wizard_categories_hospitality_bartending, "\"barman\" OR \"chef barman\" OR \"bartender\" OR \"barman et serveur\" OR \"barman mixologue\" OR \"barman ou barmaid\" OR \"barman barmaid\"", "hospitality_bartending"),
            Category("fr5", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef de musique\" OR \"chef d'escouade\" OR \"chef de groupe maître de chien\" OR \"chef de patrouille\" OR \"chef de groupe soutien pétrolier\"", "hospitality_chef_and_cooks"),
            Category("fr6", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"manager conciergerie en indépendant\" OR \"développeur sql server\" OR \"responsable conciergerie\" OR \"dba sql server\" OR \"stage conciergerie\"", "hospitality_front_of_house"),
            Category("fr7", R.string.evleRen_wizard_categories_office_and_admin, "\"customer support specialist\" OR \"sales administrator\" OR \"customer support\" OR \"receptionist\" OR \"hr administrator\" OR \"customer support engineer\"", "office_and_admin"),
            Category("fr8", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"sales representative\" OR \"inside sales representative\" OR \"customer service representative\" OR \"field sales representatives\"", "retail_customer_service_and_sales"),
            Category("fr9", R.string.evleRen_wizard_categories_no_experience, "\"sans expérience\" OR \"débutant accepté\" OR \"stagiaires\" OR \"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "gb" to listOf(
            Category("gb0", R.string.evleRen_wizard_categories_cleaning_services, "\"campus facilities cleaners\" OR \"boarding house cleaners\" OR \"domestic cleaner\" OR \"cleaner\" OR \"domestic  cleaners\"", "cleaning_services"),
            Category("gb1", R.string.evleRen_wizard_categories_construction_and_labour, "\"construction laborers\"", "construction_and_labour"),
            Category("gb2", R.string.evleRen_wizard_categories_drivers, "\"delivery driver\" OR \"delivery driver yodel\" OR \"van driver for collection\" OR \"driver\" OR \"delivery driver doncaster\"", "drivers"),
            Category("gb3", R.string.evleRen_wizard_categories_hospitality_back_of_house, "\"kitchen staff\"", "hospitality_back_of_house"),
            Category("gb4", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"senior bartender\"", "hospitality_bartending"),
            Category("gb5", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"sous chef\" OR \"chef de partie\" OR \"chef\" OR \"head chef\" OR \"commis chef\" OR \"assistant cook\" OR \"pasta chef\" OR \"trainee chef\"", "hospitality_chef_and_cooks"),
            Category("gb6", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"food & beverage server\" OR \"waiter\"", "hospitality_front_of_house"),
            Category("gb7", R.string.evleRen_wizard_categories_office_and_admin, "\"office administrator\" OR \"workshop administrator\" OR \"administrator\" OR \"care administrator\" OR \"finance administrator\"", "office_and_admin"),
            Category("gb8", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"product sales representative\" OR \"customer service advisor\" OR \"customer services representative\" OR \"sales representative\" OR \"retail assistant\"", "retail_customer_service_and_sales"),
            Category("gb9", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "hk" to listOf(
            Category("hk0", R.string.evleRen_wizard_categories_cleaning_services, "\"餐廳清潔員 cleaner\"", "cleaning_services"),
            Category("hk1", R.string.evleRen_wizard_categories_drivers, "\"公司司機（company driver）\"", "drivers"),
            Category("hk2", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista 咖啡師\"", "hospitality_barista"),
            Category("hk3", R.string.evleRen_wizard_categories_hospitality_bartending, "\"專業調酒師 bartender\"", "hospitality_bartending"),
            Category("hk4", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"助理廚師 assistant chef\"", "hospitality_chef_and_cooks"),
            Category("hk5", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"服務員 server\"", "hospitality_front_of_house"),
            Category("hk6", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service coordinator\"", "retail_customer_service_and_sales"),
            Category("hk7", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "id" to listOf(
            Category("id0", R.string.evleRen_wizard_categories_drivers, "\"driver\" OR \"loker driver serabutan\" OR \"driver delivery area bandung\"", "drivers"),
            Category("id1", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"daily worker barista\" OR \"bartender & barista\" OR \"barista parttime\"", "hospitality_barista"),
            Category("id2", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\"", "hospitality_bartending"),
            Category("id3", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"cook\" OR \"cook helper\" OR \"chef\" OR \"pastry cook\" OR \"demi chef\" OR \"head chef\" OR \"sous chef\"", "hospitality_chef_and_cooks"),
            Category("id4", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"waitress\" OR \"waiter\" OR \"waiters\" OR \"hostess\" OR \"server\" OR \"waiter waiteress\"", "hospitality_front_of_house"),
            Category("id5", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"database administrator\" OR \"secretary\" OR \"intern web design & administrator\"", "office_and_admin"),
            Category("id6", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service\" OR \"cashier\" OR \"sales representative\" OR \"customer service online\"", "retail_customer_service_and_sales"),
            Category("id7", R.string.evleRen_wizard_categories_no_experience, "\"tidak berpengalaman\" OR \"tanpa pengalaman\" OR \"entry level\" OR \"trainee\" OR \"magang\" OR \"intern\"", "no_experience")
        ),
        "ie" to listOf(
            Category("ie0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaner\" OR \"public area cleaner\" OR \"car cleaner\" OR \"night cleaner\" OR \"part time cleaner\" OR \"workplace cleaner\" OR \"warehouse cleaner\"", "cleaning_services"),
            Category("ie1", R.string.evleRen_wizard_categories_construction_and_labour, "\"general labourer\" OR \"general labourers\"", "construction_and_labour"),
            Category("ie2", R.string.evleRen_wizard_categories_drivers, "\"van delivery driver\" OR \"delivery driver\" OR \"forklift driver\" OR \"driver\" OR \"van driver\" OR \"hgv driver\" OR \"service delivery manager\"", "drivers"),
            Category("ie3", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"full time barista\" OR \"experienced barista\" OR \"barista cork city centre\" OR \"baristas\" OR \"barista and counter assistant\"", "hospitality_barista"),
            Category("ie4", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"experienced bartender\" OR \"senior bartender\" OR \"bartenders\" OR \"mixologist\" OR \"cocktail bartender\" OR \"bartender experienced\"", "hospitality_bartending"),
            Category("ie5", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef de partie\" OR \"sous chef\" OR \"commis chef\" OR \"chef\" OR \"head chef\" OR \"breakfast chef\" OR \"senior chef de partie\" OR \"pastry chef\" OR \"chefs\"", "hospitality_chef_and_cooks"),
            Category("ie6", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"waiter\" OR \"wait staff\" OR \"food & beverage server\" OR \"server\" OR \"concierge\" OR \"experienced wait staff\" OR \"food runner\"", "hospitality_front_of_house"),
            Category("ie7", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"administrator\" OR \"office administrator\" OR \"hotel receptionist\" OR \"hr administrator\" OR \"accounts administrator\"", "office_and_admin"),
            Category("ie8", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"sales representative\" OR \"retail assistant\" OR \"customer service representative\" OR \"customer service agent\" OR \"customer service assistant\"", "retail_customer_service_and_sales"),
            Category("ie9", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "in" to listOf(
            Category("in0", R.string.evleRen_wizard_categories_cleaning_services, "\"housekeeping cleaner job in dubai\" OR \"hotel cleaner\" OR \"office cleaners\" OR \"cleaner\" OR \"housekeeping cleaner  in dubai\"", "cleaning_services"),
            Category("in1", R.string.evleRen_wizard_categories_construction_and_labour, "\"construction laborer\" OR \"construction worker\" OR \"construction workers\" OR \"skilled construction workers\" OR \"professional construction worker\"", "construction_and_labour"),
            Category("in2", R.string.evleRen_wizard_categories_drivers, "\"delivery manager\" OR \"service delivery manager\" OR \"driver\" OR \"delivery lead\" OR \"it delivery\" OR \"delivery head\" OR \"delivery driver\"", "drivers"),
            Category("in3", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"barista trainer\" OR \"starbucks barista\" OR \"senior barista\" OR \"trainee barista\" OR \"junior barista\" OR \"barista tranee\"", "hospitality_barista"),
            Category("in4", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"mixologist\" OR \"job for bartender\" OR \"hotel bartender\" OR \"bartender job\" OR \"bartender needed\" OR \"barman\" OR \"head bartender\"", "hospitality_bartending"),
            Category("in5", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef de partie\" OR \"demi chef de partie\" OR \"executive chef\" OR \"sous chef\" OR \"chef de cuisine\" OR \"pastry chef\" OR \"commis chef\"", "hospitality_chef_and_cooks"),
            Category("in6", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"windows server administrator\" OR \"hostess\" OR \"concierge executive\" OR \"server administrator\" OR \"server engineer\" OR \"sql server developer\"", "hospitality_front_of_house"),
            Category("in7", R.string.evleRen_wizard_categories_office_and_admin, "\"customer support executive\" OR \"data entry clerk\" OR \"database administrator\" OR \"customer support representative\"", "office_and_admin"),
            Category("in8", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service executive\" OR \"customer service representative\" OR \"sales representative\" OR \"inside sales representative\"", "retail_customer_service_and_sales"),
            Category("in9", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "mx" to listOf(
            Category("mx0", R.string.evleRen_wizard_categories_hospitality_barista, "\"cafe solicita  auxiliar de barista\"", "hospitality_barista"),
            Category("mx1", R.string.evleRen_wizard_categories_hospitality_bartending, "\"ayudante de barman\"", "hospitality_bartending"),
            Category("mx2", R.string.evleRen_wizard_categories_office_and_admin, "\"customer support representative\"", "office_and_admin"),
            Category("mx3", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service representative\"", "retail_customer_service_and_sales"),
            Category("mx4", R.string.evleRen_wizard_categories_no_experience, "\"sin experiencia\" OR \"nivel básico\" OR \"aprendiz\" OR \"principiante\" OR \"practicante\" OR \"sin estudios\" OR \"no experience\" OR \"without experience\"", "no_experience")
        ),
        "my" to listOf(
            Category("my0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaner\" OR \"office cleaner\" OR \"part time cleaner\" OR \"complex cleaner\" OR \"contruction site cleaner\" OR \"cleaner wanted\"", "cleaning_services"),
            Category("my1", R.string.evleRen_wizard_categories_drivers, "\"lorry driver\" OR \"personal driver\" OR \"driver\" OR \"forklift driver\" OR \"lorry driver cum store assistant\" OR \"full time food delivery riders\"", "drivers"),
            Category("my2", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"full time barista @ bandar utama\" OR \"barista @ bandar sunway\" OR \"junior barista\" OR \"full time barista @ bandar sunway\"", "hospitality_barista"),
            Category("my3", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender milk tea\" OR \"bartender\" OR \"milk tea bartender\"", "hospitality_bartending"),
            Category("my4", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef de partie\" OR \"commis chef\" OR \"cook\" OR \"demi chef\" OR \"sous chef\" OR \"chef\" OR \"assistant chef\" OR \"asian chef @ ido catering\"", "hospitality_chef_and_cooks"),
            Category("my5", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"waitress\" OR \"concierge\" OR \"pt restaurant server\" OR \"waiter\" OR \"part time restaurant server\" OR \"server\" OR \"f&b server\" OR \"restaurant server\"", "hospitality_front_of_house"),
            Category("my6", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"front office assistant\" OR \"administrator\" OR \"data entry clerk\" OR \"secretary\" OR \"conveyancing clerk secretary\"", "office_and_admin"),
            Category("my7", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service\" OR \"customer service executive\" OR \"sales representative\" OR \"cashier\" OR \"customer service assistant\"", "retail_customer_service_and_sales"),
            Category("my8", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "nz" to listOf(
            Category("nz0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaner\" OR \"commercial cleaner\"", "cleaning_services"),
            Category("nz1", R.string.evleRen_wizard_categories_construction_and_labour, "\"general labourer\"", "construction_and_labour"),
            Category("nz2", R.string.evleRen_wizard_categories_drivers, "\"delivery driver\" OR \"delivery expert\" OR \"driver\"", "drivers"),
            Category("nz3", R.string.evleRen_wizard_categories_hospitality_back_of_house, "\"kitchen hand\" OR \"kitchen assistant\" OR \"chefs and kitchen staff asap\" OR \"house keeper and kitchen hand\" OR \"part time kitchen assistant\"", "hospitality_back_of_house"),
            Category("nz4", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\"", "hospitality_barista"),
            Category("nz5", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef de partie\" OR \"chef\" OR \"head chef\" OR \"chefs\" OR \"chefs needed now\" OR \"chefs needed asap\" OR \"sous chef\" OR \"chefs needed\"", "hospitality_chef_and_cooks"),
            Category("nz6", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"senior waiter\" OR \"waiters & bar tenders\" OR \"wait staff\"", "hospitality_front_of_house"),
            Category("nz7", R.string.evleRen_wizard_categories_office_and_admin, "\"sales & service administrator\" OR \"office administrator\"", "office_and_admin"),
            Category("nz8", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"retail assistant\" OR \"customer service officer\"", "retail_customer_service_and_sales"),
            Category("nz9", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "pe" to listOf(
            Category("pe0", R.string.evleRen_wizard_categories_cleaning_services, "\"utility cleaner  steward\"", "cleaning_services"),
            Category("pe1", R.string.evleRen_wizard_categories_drivers, "\"service delivery specialist\" OR \"motorizado delivery\" OR \"delivery motorizado\" OR \"delivery engineer\" OR \"delivery motorizado polleria\"", "drivers"),
            Category("pe2", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"barista turno tarde\" OR \"barista pueblo libre\" OR \"baristas\"", "hospitality_barista"),
            Category("pe3", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"barman\" OR \"head bartender\" OR \"barman restaurante miraflores\" OR \"bartender mujer\" OR \"barman restaurante\" OR \"bartender full time\"", "hospitality_bartending"),
            Category("pe4", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"cook\" OR \"sous chef\" OR \"chef\" OR \"cook assistant\" OR \"chef parrillero y hornero\" OR \"comi chef\" OR \"chef de partie\" OR \"chef cocineros y meseras\"", "hospitality_chef_and_cooks"),
            Category("pe5", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"food & beverage server\"", "hospitality_front_of_house"),
            Category("pe6", R.string.evleRen_wizard_categories_office_and_admin, "\"administrator\" OR \"virtual receptionist\" OR \"finance application administrator\" OR \"customer support consultant\" OR \"hse administrator\"", "office_and_admin"),
            Category("pe7", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"sales representative\" OR \"customer service assistant\" OR \"customer service\" OR \"customer service executive\" OR \"specialist customer service\"", "retail_customer_service_and_sales"),
            Category("pe8", R.string.evleRen_wizard_categories_no_experience, "\"sin experiencia\" OR \"nivel básico\" OR \"aprendiz\" OR \"principiante\" OR \"practicante\" OR \"sin estudios\" OR \"no experience\" OR \"without experience\"", "no_experience")
        ),
        "ph" to listOf(
            Category("ph0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaner\" OR \"aircon cleaner\" OR \"tank cleaner\" OR \"ground cleaner\" OR \"general cleaner\" OR \"tank cleaner for navotas\" OR \"all around cleaner\"", "cleaning_services"),
            Category("ph1", R.string.evleRen_wizard_categories_construction_and_labour, "\"laborer\" OR \"production laborer\" OR \"construction laborer\"", "construction_and_labour"),
            Category("ph2", R.string.evleRen_wizard_categories_drivers, "\"company driver\" OR \"driver\" OR \"delivery driver\" OR \"truck driver\" OR \"delivery helper\" OR \"delivery truck driver\" OR \"warehouse truck driver\"", "drivers"),
            Category("ph3", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"full time barista\" OR \"all around barista\" OR \"milktea barista\" OR \"milk tea barista\" OR \"coffee shop barista\" OR \"barista cum cashier\"", "hospitality_barista"),
            Category("ph4", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"barman\" OR \"bartender in siargao\" OR \"mixologist\" OR \"head bartender\"", "hospitality_bartending"),
            Category("ph5", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"line cook\" OR \"cook\" OR \"baker\" OR \"pastry chef\" OR \"sous chef\" OR \"pastry baker\" OR \"chef\" OR \"assistant cook\" OR \"head chef\" OR \"chef de partie\"", "hospitality_chef_and_cooks"),
            Category("ph6", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"waiter\" OR \"food server\" OR \"server\" OR \"concierge executive\" OR \"concierge\" OR \"hotel waiter waitress\" OR \"assistant hotel waiter waitress\"", "hospitality_front_of_house"),
            Category("ph7", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"office assistant\" OR \"front desk receptionist\" OR \"executive secretary\" OR \"secretary\" OR \"office secretary\"", "office_and_admin"),
            Category("ph8", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service representative\" OR \"sales representative\" OR \"cashier\" OR \"hvac sales representative\" OR \"industrial sales representative\"", "retail_customer_service_and_sales"),
            Category("ph9", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "pt" to listOf(
            Category("pt0", R.string.evleRen_wizard_categories_cleaning_services, "\"pa cleaner\"", "cleaning_services"),
            Category("pt1", R.string.evleRen_wizard_categories_drivers, "\"delivery manager\" OR \"service delivery manager\" OR \"tech delivery manager\" OR \"technical delivery lead\" OR \"delivery manager outsystems\"", "drivers"),
            Category("pt2", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\"", "hospitality_barista"),
            Category("pt3", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\"", "hospitality_bartending"),
            Category("pt4", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chefe de equipa\" OR \"chefe de secção\" OR \"chefe de cozinha\" OR \"chefe de manutenção sagres\" OR \"chefe de equipa comercial\" OR \"chefe de vendas\"", "hospitality_chef_and_cooks"),
            Category("pt5", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"dba sql server\" OR \"hostess\" OR \"sql server dba\" OR \"sql server developer\" OR \"server\" OR \"hostess de restauração\"", "hospitality_front_of_house"),
            Category("pt6", R.string.evleRen_wizard_categories_office_and_admin, "\"system administrator\" OR \"senior network administrator\" OR \"network administrator\" OR \"german customer support\" OR \"linux system administrator\"", "office_and_admin"),
            Category("pt7", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"dutch customer service expert\" OR \"german customer service\" OR \"german speaker customer service\" OR \"inside sales representative\"", "retail_customer_service_and_sales"),
            Category("pt8", R.string.evleRen_wizard_categories_no_experience, "\"sem experiência\" OR \"nivel Básico\" OR \"aprendiz\" OR \"principiante\" OR \"estagiário\" OR \"sem estudo\" OR \"no experience\" OR \"without experience\"", "no_experience")
        ),
        "sg" to listOf(
            Category("sg0", R.string.evleRen_wizard_categories_cleaning_services, "\"night hotel kitchen cleaner needed\" OR \"hotel kitchen cleaner hiring\" OR \"hotel night kitchen cleaner needed\" OR \"hotel pa cleaner\" OR \"cleaner\"", "cleaning_services"),
            Category("sg1", R.string.evleRen_wizard_categories_construction_and_labour, "\"general labourer\"", "construction_and_labour"),
            Category("sg2", R.string.evleRen_wizard_categories_drivers, "\"delivery driver\" OR \"driver\" OR \"personal driver\" OR \"delivery attendant\" OR \"warehouse assistant cum driver\" OR \"delivery assistant\"", "drivers"),
            Category("sg3", R.string.evleRen_wizard_categories_factory_and_warehouse, "\"ecommerce store pick packer\"", "factory_and_warehouse"),
            Category("sg4", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"junior barista\" OR \"chief barista\" OR \"cafe barista\" OR \"ice cream barista\" OR \"tea barista\" OR \"bubble teaa barista & food service\"", "hospitality_barista"),
            Category("sg5", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"head bartender\"", "hospitality_bartending"),
            Category("sg6", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef de partie\" OR \"cook\" OR \"sous chef\" OR \"junior sous chef\" OR \"chef\" OR \"preschool cook\" OR \"chef de partie wanted @ east coast\"", "hospitality_chef_and_cooks"),
            Category("sg7", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"part time server for bedok cafe\" OR \"cafe server for bukit merah cafe\" OR \"server\" OR \"backend server engineer\" OR \"restaurant server\" OR \"waitress\"", "hospitality_front_of_house"),
            Category("sg8", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"operations administrator\" OR \"office administrator\" OR \"administrator\" OR \"corporate secretary assistant\"", "office_and_admin"),
            Category("sg9", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"sales representative\" OR \"customer service officer\" OR \"customer service executive\" OR \"retail assistant\" OR \"part time retail assistant\"", "retail_customer_service_and_sales"),
            Category("sg10", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "th" to listOf(
            Category("th0", R.string.evleRen_wizard_categories_hospitality_barista, "\"บาริสต้า barista\"", "hospitality_barista"),
            Category("th1", R.string.evleRen_wizard_categories_office_and_admin, "\"system administrator\" OR \"warehouse & administrators staff\" OR \"accounts administrator\"", "office_and_admin"),
            Category("th2", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"sales representative\"", "retail_customer_service_and_sales"),
            Category("th3", R.string.evleRen_wizard_categories_no_experience, "\"ไม่มีประสบการณ์\" OR \"ระดับเริ่มต้น\" OR \"ผู้ฝึกงาน\" OR \"ผู้ฝึกหัดงาน\" OR \"นักศึกษาฝึกงาน\" OR \"ไม่จบการศึกษา\" OR \"no experience\"", "no_experience")
        ),
        "us" to listOf(
            Category("us0", R.string.evleRen_wizard_categories_cleaning_services, "\"residential cleaner\" OR \"residential home cleaner\" OR \"janitorial cleaner\" OR \"house cleaner\"", "cleaning_services"),
            Category("us1", R.string.evleRen_wizard_categories_construction_and_labour, "\"general laborer\" OR \"roofing laborer\"", "construction_and_labour"),
            Category("us2", R.string.evleRen_wizard_categories_drivers, "\"school bus driver\" OR \"amazon package delivery driver\" OR \"logistic delivery driver\" OR \"delivery driver iii\" OR \"class b driver\"", "drivers"),
            Category("us3", R.string.evleRen_wizard_categories_hospitality_back_of_house, "\"kitchen team member\"", "hospitality_back_of_house"),
            Category("us4", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"line cook\" OR \"cook\" OR \"head chef\" OR \"prep cook\" OR \"breakfast cook\" OR \"experienced cook\"", "hospitality_chef_and_cooks"),
            Category("us5", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"busser\" OR \"server\"", "hospitality_front_of_house"),
            Category("us6", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"office assistant\" OR \"veterinary receptionist\" OR \"platform administrator\" OR \"customer support rep\"", "office_and_admin"),
            Category("us7", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"sales representative\" OR \"customer service representative\" OR \"inside sales representative\" OR \"front end cashier\" OR \"outside sales representative\"", "retail_customer_service_and_sales"),
            Category("us8", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        ),
        "vn" to listOf(
            Category("vn0", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"barista technical sales\" OR \"trưởng quầy barista\"", "hospitality_barista"),
            Category("vn1", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\"", "hospitality_bartending"),
            Category("vn2", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"executive chef\" OR \"chef de partie\" OR \"nhân viên r&d chef\" OR \"sous chef\" OR \"catering chef\" OR \"head chef tại bizman sky\"", "hospitality_chef_and_cooks"),
            Category("vn3", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"hostess\"", "hospitality_front_of_house"),
            Category("vn4", R.string.evleRen_wizard_categories_office_and_admin, "\"database administrator\" OR \"system administrator\" OR \"sales administrator\" OR \"chairman secretary\" OR \"customer support\"", "office_and_admin"),
            Category("vn5", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"customer service\" OR \"customer service officer\" OR \"customer service teamleader shopee\" OR \"senior customer service\"", "retail_customer_service_and_sales"),
            Category("vn6", R.string.evleRen_wizard_categories_no_experience, "\"không có kinh nghiệm\" OR \"mới tốt nghiệp\" OR \"thực tập sinh\" OR \"học nghề\" OR \"học sinh nghỉ học\" OR \"no experience\"", "no_experience")
        ),
        "jse-id" to listOf(
            Category("jse-id0", R.string.evleRen_wizard_categories_cleaning_services, "\"cleaner\"", "cleaning_services"),
            Category("jse-id1", R.string.evleRen_wizard_categories_drivers, "\"driver\" OR \"produksi & delivery\" OR \"driver pribadi\" OR \"belldriver\" OR \"driver pengiriman\"", "drivers"),
            Category("jse-id2", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"junior barista\" OR \"daily worker barista\" OR \"kitchen staff and barista\"", "hospitality_barista"),
            Category("jse-id3", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\"", "hospitality_bartending"),
            Category("jse-id4", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"cook\" OR \"cook helper\" OR \"chef\" OR \"baker\" OR \"chef de partie\" OR \"head chef\" OR \"sous chef\"", "hospitality_chef_and_cooks"),
            Category("jse-id5", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"waitress\" OR \"waiter\" OR \"waiter waiteress\" OR \"hostess\" OR \"waiters\" OR \"server\"", "hospitality_front_of_house"),
            Category("jse-id6", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\"", "office_and_admin"),
            Category("jse-id7", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"cashier\" OR \"customer service\" OR \"cashier restaurant\" OR \"sales representative\"", "retail_customer_service_and_sales"),
            Category("jse-id8", R.string.evleRen_wizard_categories_no_experience, "\"tidak berpengalaman\" OR \"tanpa pengalaman\" OR \"entry level\" OR \"trainee\" OR \"magang\" OR \"intern\"", "no_experience")
        ),
        "jse-sg" to listOf(
            Category("jse-sg0", R.string.evleRen_wizard_categories_cleaning_services, "\"night hotel kitchen cleaner needed\" OR \"hotel kitchen cleaner hiring\" OR \"hotel night kitchen cleaner needed\" OR \"hotel pa cleaner\" OR \"cleaner\"", "cleaning_services"),
            Category("jse-sg1", R.string.evleRen_wizard_categories_construction_and_labour, "\"general labourer\"", "construction_and_labour"),
            Category("jse-sg2", R.string.evleRen_wizard_categories_drivers, "\"delivery driver\" OR \"driver\" OR \"personal driver\" OR \"delivery attendant\" OR \"warehouse assistant cum driver\" OR \"delivery assistant\"", "drivers"),
            Category("jse-sg3", R.string.evleRen_wizard_categories_factory_and_warehouse, "\"ecommerce store pick packer\"", "factory_and_warehouse"),
            Category("jse-sg4", R.string.evleRen_wizard_categories_hospitality_barista, "\"barista\" OR \"junior barista\" OR \"chief barista\" OR \"cafe barista\" OR \"ice cream barista\" OR \"tea barista\" OR \"bubble teaa barista & food service\"", "hospitality_barista"),
            Category("jse-sg5", R.string.evleRen_wizard_categories_hospitality_bartending, "\"bartender\" OR \"head bartender\"", "hospitality_bartending"),
            Category("jse-sg6", R.string.evleRen_wizard_categories_hospitality_chef_and_cooks, "\"chef de partie\" OR \"cook\" OR \"sous chef\" OR \"junior sous chef\" OR \"chef\" OR \"preschool cook\" OR \"chef de partie wanted @ east coast\"", "hospitality_chef_and_cooks"),
            Category("jse-sg7", R.string.evleRen_wizard_categories_hospitality_front_of_house, "\"part time server for bedok cafe\" OR \"cafe server for bukit merah cafe\" OR \"server\" OR \"backend server engineer\" OR \"restaurant server\" OR \"waitress\"", "hospitality_front_of_house"),
            Category("jse-sg8", R.string.evleRen_wizard_categories_office_and_admin, "\"receptionist\" OR \"operations administrator\" OR \"office administrator\" OR \"administrator\" OR \"corporate secretary assistant\"", "office_and_admin"),
            Category("jse-sg9", R.string.evleRen_wizard_categories_retail_customer_service_and_sales, "\"sales representative\" OR \"customer service officer\" OR \"customer service executive\" OR \"retail assistant\" OR \"part time retail assistant\"", "retail_customer_service_and_sales"),
            Category("jse-sg10", R.string.evleRen_wizard_categories_no_experience, "\"no experience\" OR \"without experience\" OR \"entry level\" OR \"trainee\" OR \"apprentice\"", "no_experience")
        )
    )

    /**
     * siteId must exactly match one of the map keys, and the match is case-sensitive. For example,
     * "nz" returns ten categories, nz0 to nz9, but "NZ", "", "xx" or "jse" all miss. Callers that
     * pass a longer key such as "jse-id" get that key's own list, not the "id" list. The result
     * can be used directly as a list of wizard options; a caller never receives null.
     */
    fun getCategories(siteId: String): List<Category> {
        // The Elvis operator turns a missing key into emptyList(), so an unknown site shows no
        // categories instead of failing. A hit returns the list stored in the map, so repeated
        // calls with the same key return the same List instance. That list is typed as a read-only
        // List, so callers cannot change it through this return type.
        return categoriesBySite[siteId] ?: emptyList()
    }
}
